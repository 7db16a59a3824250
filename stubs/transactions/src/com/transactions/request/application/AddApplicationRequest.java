// Stand-in for the school server's shared transactions library (not served by any registry).
package com.transactions.request.application;

import com.transactions.request.ReasonRequest;

public class AddApplicationRequest extends ReasonRequest {
}
