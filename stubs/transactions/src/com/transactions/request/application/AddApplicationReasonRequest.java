// Stand-in for the school server's shared transactions library (not served by any registry).
package com.transactions.request.application;

import com.transactions.request.TitleRequest;

public class AddApplicationReasonRequest extends TitleRequest {
}
