// Stand-in for the school server's shared transactions library (not served by any registry).
package com.common.constant;

public class Common {
    public enum Role {
        ADMIN, TEACHER, STUDENT;

        public String value() { return name(); }
    }
}
