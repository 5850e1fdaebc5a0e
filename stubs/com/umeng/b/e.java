package com.umeng.b;

/**
 * Stand-in for the Umeng update agent's answer to a check: the offered version, the APK's URL,
 * its size in bytes and what is new.
 */
public class e {

    public String version;
    public String path;
    public String size;
    public String updateLog;
}
