/*
 * Plain record of two long values and two strings. Its toString writes each one as a labelled
 * field after an "[IpRecord] " prefix.
 */
package com.alibaba.sdk.android.httpdns.b;

public class g {
    public long id;
    public long i;
    public String o;
    public String p;

    public g() {
    }

    @Override
    public String toString() {
        // The capacity of 128 is only the starting size, and longer output grows the builder. Each
        // field, the last one included, is followed by "|", and a null string prints as "null".
        StringBuilder sb = new StringBuilder(128);
        sb.append("[IpRecord] ");
        sb.append("id:");
        sb.append(id);
        sb.append("|");
        sb.append("host_id:");
        sb.append(i);
        sb.append("|");
        sb.append("ip:");
        sb.append(o);
        sb.append("|");
        sb.append("ttl:");
        sb.append(p);
        sb.append("|");
        return sb.toString();
    }
}
