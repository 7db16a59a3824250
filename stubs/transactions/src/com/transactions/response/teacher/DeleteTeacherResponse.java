// Stand-in for the school server's shared transactions library (not served by any registry).
package com.transactions.response.teacher;

import com.transactions.response.BaseResponse;

public class DeleteTeacherResponse extends BaseResponse {
}
