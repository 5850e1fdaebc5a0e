package com.umeng.b;

/** Stand-in for the Umeng update agent's answer to a check; the stand-in never offers an update. */
public class e {
}
