// Stand-in for the school server's shared transactions library (not served by any registry).
package com.transactions.response.application;

import com.transactions.response.BaseResponse;

public class AddApplicationResponse extends BaseResponse {
}
