package com.umeng.b;

/** Stand-in for the Umeng update agent's listener: a(status, response) gets a check's answer. */
public interface c {

    void a(int status, e response);
}
