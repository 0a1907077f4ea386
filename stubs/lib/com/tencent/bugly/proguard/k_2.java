// Stand-in for an obfuscated internal class of Tencent Bugly (com.tencent.bugly.proguard) that
// app.util.text.StringHelper.createBuglyBuilder names; the served crashreport jar has no class of
// this name. It fills a builder of its own kind.
package com.tencent.bugly.proguard;

public class k_2 {

    public static class a {
        public byte a;
        public int b;
    }

    public byte value;

    public int tag;

    public void a(a builder) {
        builder.a = value;
        builder.b = tag;
    }
}
