/*
 * Holds twenty package-name constants for AdIds' tables to refer to; the class has no methods or
 * state. As public static final String literals they are compile-time constants, so the compiler
 * copies their values into every class that uses them, and a changed value reaches those classes
 * only after they are recompiled. Each value is a plain literal, unique among the twenty.
 */
package unnamed;

/**
 * The package names AdIds' tables list (placeholders: the published ids are not part of this
 * project, so the running app is listed in none of them).
 */
public class PackageNames {
    public static final String ALPHA = "com.example.ads.alpha";
    public static final String BRAVO = "com.example.ads.bravo";
    public static final String CHARLIE = "com.example.ads.charlie";
    public static final String DELTA = "com.example.ads.delta";
    public static final String ECHO = "com.example.ads.echo";
    public static final String FOXTROT = "com.example.ads.foxtrot";
    public static final String GOLF = "com.example.ads.golf";
    public static final String HOTEL = "com.example.ads.hotel";
    public static final String INDIA = "com.example.ads.india";
    public static final String JULIET = "com.example.ads.juliet";
    public static final String KILO = "com.example.ads.kilo";
    public static final String LIMA = "com.example.ads.lima";
    public static final String MIKE = "com.example.ads.mike";
    public static final String NOVEMBER = "com.example.ads.november";
    public static final String OSCAR = "com.example.ads.oscar";
    public static final String PAPA = "com.example.ads.papa";
    public static final String QUEBEC = "com.example.ads.quebec";
    public static final String ROMEO = "com.example.ads.romeo";
    public static final String SIERRA = "com.example.ads.sierra";
    public static final String TANGO = "com.example.ads.tango";
}
