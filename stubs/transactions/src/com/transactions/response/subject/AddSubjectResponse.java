// Stand-in for the school server's shared transactions library (not served by any registry).
package com.transactions.response.subject;

import com.transactions.response.BaseResponse;

public class AddSubjectResponse extends BaseResponse {
}
