// Stand-in for the school server's shared transactions library (not served by any registry).
package com.transactions.common;

public enum Operation {
    ENABLE, DISABLE, DELETE;

    public String value() { return name(); }
}
