// Stand-in for the fail reason (obfuscated a.b_2) of an image-loader library (served under no such name).
package com.c.a.b.a;

public class b_2 {
}
