// Stand-in for the school server's shared transactions library (not served by any registry).
package com.transactions.response.complain;

import com.transactions.response.BaseResponse;

public class AddComplainResponse extends BaseResponse {
}
