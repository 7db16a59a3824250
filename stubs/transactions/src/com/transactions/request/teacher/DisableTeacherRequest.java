// Stand-in for the school server's shared transactions library (not served by any registry).
package com.transactions.request.teacher;

import com.transactions.request.EnrollmentIdListRequest;

public class DisableTeacherRequest extends EnrollmentIdListRequest {
}
