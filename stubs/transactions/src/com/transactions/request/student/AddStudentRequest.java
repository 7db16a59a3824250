// Stand-in for the school server's shared transactions library (not served by any registry).
package com.transactions.request.student;

import com.transactions.request.PersonRequest;

public class AddStudentRequest extends PersonRequest {
}
