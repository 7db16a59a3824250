// Stand-in for the school server's shared transactions library (not served by any registry).
package com.transactions.response.teacher;

import com.transactions.response.PersonResponse;

public class TeacherResponse extends PersonResponse {
}
