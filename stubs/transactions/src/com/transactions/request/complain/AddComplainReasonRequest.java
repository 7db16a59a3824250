// Stand-in for the school server's shared transactions library (not served by any registry).
package com.transactions.request.complain;

import com.transactions.request.TitleRequest;

public class AddComplainReasonRequest extends TitleRequest {
}
