// Build helper, run by Maven (exec-maven-plugin) as a Java single-file program:
//   java tools/AndroidRes.java key=value ...
// It copies the sources (src) into srcOut, less the files of the not-yet list (notyet: paths relative to
// src, separated by white space), and writes one view binding class per app layout into the
// bindingPackage (as the Android build does: a field per view with an id, inflate, bind, getRoot).
// It prepares the app's res/ and every unpacked AAR's res/ for Debian's aapt (v1, Android 10)
// linked against the API 29 framework-res.apk, then runs aapt to produce R.java files (the app
// package, and one per library package with the symbols of its R.txt) and a resource APK.
// Fix-ups applied to copies (sources and the local Maven repository are never touched):
//  * values: <id name="x"/> (aapt2 shorthand) -> <item type="id" name="x"/>
//  * values: <macro name="m">V</macro> removed, @macro/m replaced by V everywhere (aapt2-only feature)
//  * values: <attr name="android:x" format="..."/> inside declare-styleable: format dropped
//  * android: attributes unknown to the framework (newer than API 29, e.g. android:lStar):
//      in declare-styleable renamed to a local attr "android_x" (R field names stay the same),
//      style <item name="android:x"> removed, XML attributes android:x="..." removed
//  * values: <dimen name="x">30%</dimen> -> <item name="x" type="dimen">30%</item>
//  * XML files: "@id/x" -> "@+id/x" (aapt v1 rejects forward references to ids)
//  * resource directories qualified -vNN with NN > maxApi are skipped
//  * app res only: res/navigation/*.xml moved to res/xml/ and @navigation/ -> @xml/ (aapt v1 has no
//    navigation type)
import java.io.*;
import java.nio.charset.StandardCharsets;
import java.nio.file.*;
import java.util.*;
import java.util.regex.*;
import java.util.stream.*;

public class AndroidRes {
    static Map<String, String> opt = new LinkedHashMap<>();
    static Set<String> fwPublic = new HashSet<>();   // "attr/name", "color/name", ...
    static Map<String, String> macros = new HashMap<>();
    static Map<String, Integer> stats = new TreeMap<>();
    static int maxApi;

    public static void main(String[] args) throws Exception {
        // Each argument is split at its first '=', so a value may itself contain '='. An argument
        // without '=' makes indexOf return -1 and substring throw. A repeated key keeps its last
        // value.
        for (String a : args) { int i = a.indexOf('='); opt.put(a.substring(0, i), a.substring(i + 1)); }
        String aapt = opt.getOrDefault("aapt", "aapt");
        Path framework = Paths.get(opt.getOrDefault("framework", "/usr/share/android-framework-res/framework-res.apk"));
        // The required keys are read with opt.get. A missing one yields null, and Paths.get(null)
        // throws NullPointerException before any work starts.
        Path aarDir = Paths.get(opt.get("aarDir"));
        Path appRes = Paths.get(opt.get("appRes"));
        Path manifest = Paths.get(opt.get("manifest"));
        Path work = Paths.get(opt.get("work"));
        Path gen = Paths.get(opt.get("gen"));
        Path apk = Paths.get(opt.get("apk"));
        Path assets = opt.containsKey("assets") ? Paths.get(opt.get("assets")) : null;
        maxApi = Integer.parseInt(opt.getOrDefault("maxApi", "29"));
        long t0 = System.currentTimeMillis();
        // Runs only when src is given, and then srcOut must be given too. The not-yet list is
        // trimmed and split on white space into a set of relative paths.
        if (opt.containsKey("src")) copySources(Paths.get(opt.get("src")), Paths.get(opt.get("srcOut")),
                new HashSet<>(Arrays.asList(opt.getOrDefault("notyet", "").trim().split("\\s+"))));

        // 0. unzip each AAR (copied by maven-dependency-plugin:copy into aarFiles) into aarDir/<name>/ (kept
        //    between builds while the .aar is unchanged), then extract every AAR's classes.jar and libs/*.jar
        //    into the class output directory, which Maven puts on the compile and test class paths (the pom
        //    empties that directory in 'initialize', so stale generated classes never reach kapt)
        if (opt.containsKey("aarFiles")) {
            // Every extracted jar is unpacked into this one directory, so classes from different
            // jars share one tree.
            Path classesOut = Paths.get(opt.get("classes"));
            int n = 0, jars = 0;
            List<Path> aars;
            // Sorting the .aar files makes the unpack and extraction order the same on every run.
            try (Stream<Path> s = Files.list(Paths.get(opt.get("aarFiles")))) {
                aars = s.filter(f -> f.toString().endsWith(".aar")).sorted().collect(Collectors.toList());
            }
            // Holds the unpack directory of every .aar present now. The pruning step below uses
            // it.
            Set<Path> current = new HashSet<>();
            for (Path aar : aars) {
                // The unpack directory is the file name without its extension, e.g. foo.aar ->
                // aarDir/foo.
                Path dir = aarDir.resolve(aar.getFileName().toString().replaceAll("\\.aar$", ""));
                current.add(dir);
                Path stamp = dir.resolve(".unpacked");
                // The stamp is written only after a complete unzip. So a missing stamp (first run
                // or an interrupted unpack) or a stamp older than the .aar both cause a clean
                // unpack.
                if (!Files.exists(stamp) || Files.getLastModifiedTime(stamp).compareTo(Files.getLastModifiedTime(aar)) < 0) {
                    if (Files.exists(dir)) deleteTree(dir);
                    unzip(Files.newInputStream(aar), dir, null);
                    Files.writeString(stamp, "");
                    n++;
                }
                List<Path> classJars = new ArrayList<>();
                if (Files.exists(dir.resolve("classes.jar"))) classJars.add(dir.resolve("classes.jar"));
                if (Files.isDirectory(dir.resolve("libs")))
                    try (Stream<Path> l = Files.list(dir.resolve("libs"))) { l.filter(f -> f.toString().endsWith(".jar")).sorted().forEach(classJars::add); }
                // Manifest entries are left out because every jar carries one at the same path.
                // The jars counter counts jars, not classes.
                for (Path jar : classJars) { unzip(Files.newInputStream(jar), classesOut, e -> !e.startsWith("META-INF/MANIFEST.MF")); jars++; }
            }
            if (Files.isDirectory(aarDir)) try (Stream<Path> s = Files.list(aarDir)) {
                // Only directories that carry a .unpacked stamp, and so were made by this step,
                // and that match no current .aar are deleted. Other content of aarDir is left
                // alone.
                for (Path old : s.filter(x -> Files.exists(x.resolve(".unpacked")) && !current.contains(x)).collect(Collectors.toList())) deleteTree(old);
            }
            System.out.println("[AndroidRes] " + aars.size() + " AARs (" + n + " newly unpacked into " + aarDir + "), "
                    + jars + " class jars extracted into " + classesOut);
        }

        // 1. public resources of the framework that aapt links against
        Process p = new ProcessBuilder(aapt, "dump", "resources", framework.toString()).redirectErrorStream(true).start();
        // Matches dump lines for resource ids of package 0x01 and captures the type, the name and
        // the hexadecimal flags.
        Pattern spec = Pattern.compile("spec resource 0x01[0-9a-f]{6} android:(\\w+)/(\\S+): flags=0x([0-9a-f]+)");
        try (BufferedReader r = new BufferedReader(new InputStreamReader(p.getInputStream(), StandardCharsets.UTF_8))) {
            for (String l; (l = r.readLine()) != null; ) {
                Matcher m = spec.matcher(l);
                // Only entries whose flags have bit 0x40000000 set are kept, as "type/name" keys
                // such as "attr/textColor".
                if (m.find() && (Long.parseLong(m.group(3), 16) & 0x40000000L) != 0) fwPublic.add(m.group(1) + "/" + m.group(2));
            }
        }
        // Aborts before anything is copied. With an empty set, every later fix-up would treat all
        // android: attributes as unknown and strip them.
        if (p.waitFor() != 0 || fwPublic.isEmpty()) throw new IllegalStateException("aapt dump resources failed on " + framework);

        // 2. library res dirs, alphabetical. aapt v1: the first -S wins, so the app's res (passed first) overrides
        //    every library; between libraries a clash is rare (3 identical values here, appcompat vs media)
        List<Path> libs;
        // Every subdirectory of aarDir is listed, in name order, including those without res/.
        // Step 6 uses this list again to find each library's R.txt.
        try (Stream<Path> s = Files.list(aarDir)) { libs = s.filter(Files::isDirectory).sorted().collect(Collectors.toList()); }
        List<String> extraPackages = new ArrayList<>();
        List<Path> libRes = new ArrayList<>();
        for (Path lib : libs) {
            Path res = lib.resolve("res");
            // A res directory is used only if it has at least one entry. Empty ones would add a
            // useless -S argument.
            if (Files.isDirectory(res)) try (Stream<Path> s = Files.list(res)) { if (s.findAny().isPresent()) libRes.add(res); }
        }

        // 3. collect macros from all values files
        List<Path> allRes = new ArrayList<>(); allRes.add(appRes); allRes.addAll(libRes);
        // Non-greedy and DOTALL, so each definition ends at its own first </macro>, even across
        // lines.
        Pattern macro = Pattern.compile("<macro\\s+name=\"([^\"]+)\"\\s*>(.*?)</macro>", Pattern.DOTALL);
        // Macros are gathered from all trees before any copying, because a file in one library may
        // use a macro defined in another. Later definitions overwrite earlier ones with the same
        // name.
        for (Path res : allRes) {
            if (!Files.isDirectory(res)) continue;
            for (Path f : valuesFiles(res)) {
                Matcher m = macro.matcher(Files.readString(f));
                while (m.find()) macros.put(m.group(1), m.group(2).trim());
            }
        }

        // 4. copy with fix-ups
        if (Files.exists(work)) deleteTree(work);
        List<String> sArgs = new ArrayList<>();
        // The app tree goes first in sArgs, so it becomes the first -S argument.
        if (Files.isDirectory(appRes)) { Path out = work.resolve("res/00-app"); copyRes(appRes, out, true); sArgs.add(out.toString()); }
        int i = 1;
        for (Path res : libRes) {
            // Each library gets a two-digit prefix in list order, e.g. the first becomes
            // res/01-<aar directory name>. i++ takes effect after formatting.
            Path out = work.resolve(String.format("res/%02d-%s", i++, res.getParent().getFileName()));
            copyRes(res, out, false); sArgs.add(out.toString());
        }

        // 5. run aapt: app R.java (-J), text symbols (R.txt) and the resource APK (-F)
        if (Files.exists(gen)) deleteTree(gen);
        Files.createDirectories(gen); Files.createDirectories(apk.toAbsolutePath().getParent());
        // --output-text-symbols makes aapt write work/R.txt, which step 6 reads to get the final
        // id values.
        List<String> cmd = new ArrayList<>(List.of(aapt, "package", "-f", "-m", "--auto-add-overlay", "--no-version-vectors",
                "-M", manifest.toString(), "-I", framework.toString(), "-J", gen.toString(),
                "-F", apk.toString(), "--output-text-symbols", work.toString()));
        for (String s : sArgs) { cmd.add("-S"); cmd.add(s); }
        if (assets != null && Files.isDirectory(assets)) { cmd.add("-A"); cmd.add(assets.toString()); }
        // The exact command line is saved so a failing run can be repeated by hand.
        Files.writeString(work.resolve("aapt-command.txt"), String.join(" ", cmd) + "\n");
        // aapt output goes to a file and is printed only when aapt fails.
        Process ap = new ProcessBuilder(cmd).redirectErrorStream(true).redirectOutput(work.resolve("aapt-output.txt").toFile()).start();
        int rc = ap.waitFor();
        if (rc != 0) {
            System.err.println(Files.readString(work.resolve("aapt-output.txt")));
            System.err.println("[AndroidRes] aapt failed (" + rc + "); command in " + work.resolve("aapt-command.txt"));
            // Exits with aapt's own code, so the library R classes and bindings are not written.
            System.exit(rc);
        }

        // 6. one R class per library package, with the symbols of the library's own R.txt and the final
        //    values from the app's R.txt (what the Android Gradle plugin does; aapt's --extra-packages
        //    would write the full symbol table, with javadoc, into every package: ~3 MB of Java each)
        Map<String, String> finalValues = new HashMap<>();
        // R.txt lines read "<type> <class> <name> <value>". The split limit of 4 keeps an int[]
        // value such as "{ a, b }" whole in f[3], spaces included. The key is "<class> <name>",
        // e.g. "id title".
        for (String l : Files.readAllLines(work.resolve("R.txt"))) {
            String[] f = l.split(" ", 4);
            if (f.length == 4) finalValues.put(f[1] + " " + f[2], f[3]);
        }
        int missing = 0;
        for (Path lib : libs) {
            Path rtxt = lib.resolve("R.txt");
            Path man = lib.resolve("AndroidManifest.xml");
            // Libraries without an R.txt, with an empty one, or without a manifest get no R class.
            if (!Files.exists(rtxt) || Files.size(rtxt) == 0 || !Files.exists(man)) continue;
            // The package is taken from the first package="..." found in the library manifest.
            Matcher pm = Pattern.compile("package=\"([^\"]+)\"").matcher(Files.readString(man));
            if (!pm.find()) continue;
            String pkg = pm.group(1);
            // The TreeMap sorts the inner classes by resource type. Fields keep the order of the
            // library's own R.txt.
            Map<String, List<String>> byType = new TreeMap<>();
            for (String l : Files.readAllLines(rtxt)) {
                String[] f = l.split(" ", 4);
                // Lines with fewer than three fields are skipped. A three-field line still gets a
                // field, with its value from the app table or the default.
                if (f.length < 3) continue;
                String v = finalValues.get(f[1] + " " + f[2]);
                if (v == null) { // e.g. only defined under a skipped -v31 dir: keep the field so code links
                    missing++;
                    // An int[] with no final value becomes an empty array, every other type
                    // becomes 0.
                    v = f[0].equals("int[]") ? "{ }" : "0";
                }
                // The value text is copied verbatim from the app R.txt, so an int[] keeps its "{
                // ... }" initializer form.
                String decl = f[0].equals("int[]") ? "public static int[] " + f[2] + " = " + v + ";" : "public static int " + f[2] + " = " + v + ";";
                byType.computeIfAbsent(f[1], k -> new ArrayList<>()).add(decl);
            }
            Path dir = gen.resolve(pkg.replace('.', '/'));
            Path file = dir.resolve("R.java");
            // Checked only after the symbols are built. With duplicate packages, the library first
            // in name order wins, and only written packages are counted.
            if (Files.exists(file)) continue; // two AARs with one package: the first wins
            Files.createDirectories(dir);
            StringBuilder sb = new StringBuilder("/* generated by tools/AndroidRes.java from " + lib.getFileName() + "/R.txt */\npackage " + pkg + ";\n\npublic final class R {\n");
            for (Map.Entry<String, List<String>> e : byType.entrySet()) {
                sb.append("  public static final class ").append(e.getKey()).append(" {\n");
                for (String d : e.getValue()) sb.append("    ").append(d).append("\n");
                sb.append("  }\n");
            }
            Files.writeString(file, sb.append("}\n").toString());
            extraPackages.add(pkg);
        }
        // Bindings are built from the original app layouts, not from the fixed copies under work.
        if (opt.containsKey("bindingPackage")) writeBindings(appRes, gen, opt.get("bindingPackage"), manifest);
        System.out.println("[AndroidRes] fix-ups: " + stats + ", macros: " + macros.size() + ", res dirs: " + sArgs.size()
                + ", library R classes: " + extraPackages.size() + (missing > 0 ? " (" + missing + " symbols not in the final table, set to 0)" : "")
                + ", " + (System.currentTimeMillis() - t0) + " ms");
    }

    static List<Path> valuesFiles(Path res) throws IOException {
        try (Stream<Path> s = Files.walk(res, 2)) {
            return s.filter(f -> f.getParent().getFileName().toString().startsWith("values") && f.toString().endsWith(".xml"))
                    .collect(Collectors.toList());
        }
    }

    /**
     * Finds a -vNN qualifier that ends at '-' or at the end of the name. "values-v31" gives 31,
     * while a "-v" followed by letters never matches.
     */
    static final Pattern V_QUAL = Pattern.compile("-v(\\d+)(?=-|$)");
    /**
     * Group 1 is the text before name, group 2 the attribute name, group 3 the text after it, and
     * group 4 is "/" for a self-closing tag. Top-level attr declarations match too, not only those
     * inside declare-styleable.
     */
    static final Pattern STYLEABLE_ANDROID_ATTR = Pattern.compile("<attr\\s+([^>]*?)name=\"android:(\\w+)\"([^>]*?)(/?)>");
    /**
     * Matches an item whose first attribute is name="android:...", together with its body and the
     * white space after it, so removing it leaves no empty line.
     */
    static final Pattern ITEM_ANDROID = Pattern.compile("<item\\s+name=\"android:(\\w+)\"[^>]*>.*?</item>\\s*", Pattern.DOTALL);
    /**
     * The leading white space is part of the match, so a removed attribute leaves no double space.
     */
    static final Pattern XML_ANDROID_ATTR = Pattern.compile("\\s+android:(\\w+)=\"[^\"]*\"");
    static final Pattern ID_SHORT = Pattern.compile("<id\\s+name=");
    /**
     * Leading white space is included so a removed definition leaves no blank gap.
     */
    static final Pattern MACRO_DEF = Pattern.compile("\\s*<macro\\s+name=\"[^\"]+\"\\s*>.*?</macro>", Pattern.DOTALL);
    /**
     * Matches only a plain signed number followed by % or %p, e.g. <dimen name="w">30%</dimen>.
     */
    static final Pattern DIMEN_FRACTION = Pattern.compile("<dimen\\s+name=\"([^\"]+)\"\\s*>\\s*([-+0-9.]+%p?)\\s*</dimen>");
    static final Pattern MACRO_REF = Pattern.compile("@macro/(\\w+)");

    static void copyRes(Path src, Path dst, boolean app) throws IOException {
        List<Path> dirs;
        // Only directories are processed. Files lying directly in res/ are not copied.
        try (Stream<Path> s = Files.list(src)) { dirs = s.filter(Files::isDirectory).sorted().collect(Collectors.toList()); }
        for (Path dir : dirs) {
            String name = dir.getFileName().toString();
            Matcher vq = V_QUAL.matcher(name);
            // Each skipped qualifier is counted under its own key, e.g. "skipped dir -v31".
            if (vq.find() && Integer.parseInt(vq.group(1)) > maxApi) { count("skipped dir -v" + vq.group(1)); continue; }
            String outName = name;
            // The qualifiers are kept, e.g. navigation-land becomes xml-land.
            if (app && (name.equals("navigation") || name.startsWith("navigation-"))) outName = "xml" + name.substring("navigation".length());
            Path outDir = dst.resolve(outName);
            Files.createDirectories(outDir);
            List<Path> files;
            // Only the files directly in each directory are taken, not subdirectories.
            try (Stream<Path> s = Files.list(dir)) { files = s.filter(Files::isRegularFile).collect(Collectors.toList()); }
            for (Path f : files) {
                Path o = outDir.resolve(f.getFileName().toString());
                // Non-XML files, such as images, are copied byte for byte.
                if (!f.toString().endsWith(".xml")) { Files.copy(f, o); continue; }
                String t = Files.readString(f);
                // The choice depends on the source directory name: values* directories get
                // fixValues, every other XML file gets fixXml.
                String n = name.startsWith("values") ? fixValues(t) : fixXml(t);
                // The rewrite runs after the fix-ups and applies to every app XML file, values
                // files included.
                if (app) n = n.replace("@navigation/", "@xml/");
                Files.writeString(o, n);
            }
        }
    }

    static String fixValues(String t) {
        String n = t;
        // "</id>" is replaced throughout the file, so the non-self-closing <id> form also gets a
        // matching </item>.
        if (ID_SHORT.matcher(n).find()) { n = ID_SHORT.matcher(n).replaceAll("<item type=\"id\" name="); n = n.replace("</id>", "</item>"); count("<id> shorthand"); }
        // The definitions are removed before expansion because their bodies are already stored in
        // macros.
        if (n.contains("<macro")) { n = MACRO_DEF.matcher(n).replaceAll(""); count("macro defs removed"); }
        n = expandMacros(n);
        // aapt v1 takes a fraction for a dimen only in the <item type="dimen"> form
        Matcher fr = DIMEN_FRACTION.matcher(n);
        // All matches in the file are rewritten; $1 and $2 carry the name and the fraction.
        if (fr.find()) { n = fr.replaceAll("<item name=\"$1\" type=\"dimen\">$2</item>"); count("<dimen>NN%</dimen> -> <item type=dimen>"); }
        // android: attrs in declare-styleable / attr declarations
        StringBuffer sb = new StringBuffer();
        Matcher m = STYLEABLE_ANDROID_ATTR.matcher(n);
        while (m.find()) {
            String attr = m.group(2);
            // The other attributes are kept without any format. E.g. <attr name="android:x"
            // format="color"/> gives empty rest, so the rebuilt tag is <attr name="android:x"/>.
            String rest = (m.group(1) + " " + m.group(3)).replaceAll("format=\"[^\"]*\"", "").trim();
            String rep;
            if (fwPublic.contains("attr/" + attr)) {
                rep = "<attr " + (rest.isEmpty() ? "" : rest + " ") + "name=\"android:" + attr + "\"" + m.group(4) + ">";
                // The count goes up only when dropping the format actually changed the tag.
                if (!m.group(0).equals(rep)) count("format dropped from android:attr");
            } else {
                // The renamed attribute is a new local declaration, so it gets a broad format list
                // that accepts any value type.
                rep = "<attr " + (rest.isEmpty() ? "" : rest + " ") + "name=\"android_" + attr + "\" format=\"reference|string|integer|boolean|color|float|dimension|fraction\"" + m.group(4) + ">";
                count("styleable android:" + attr + " -> local android_" + attr);
            }
            // quoteReplacement keeps any '$' or '\' in the rebuilt tag from being read as group
            // references.
            m.appendReplacement(sb, Matcher.quoteReplacement(rep));
        }
        m.appendTail(sb); n = sb.toString();
        sb = new StringBuffer();
        m = ITEM_ANDROID.matcher(n);
        while (m.find()) {
            // Items naming a public framework attribute are written back unchanged; all others are
            // dropped with their body.
            if (fwPublic.contains("attr/" + m.group(1))) m.appendReplacement(sb, Matcher.quoteReplacement(m.group(0)));
            else { m.appendReplacement(sb, ""); count("style item android:" + m.group(1) + " removed"); }
        }
        m.appendTail(sb);
        return sb.toString();
    }

    /**
     * Used for every non-values XML file, such as layouts, drawables and menus.
     */
    static String fixXml(String t) {
        String n = expandMacros(t);
        // aapt v1 resolves @id/x only if x is already defined: forward references need @+id/x
        if (n.contains("\"@id/")) { n = n.replace("\"@id/", "\"@+id/"); count("@id/ -> @+id/"); }
        StringBuffer sb = new StringBuffer();
        // Any android:x="..." attribute whose x is not a public framework attr is removed, on
        // whatever element it appears.
        Matcher m = XML_ANDROID_ATTR.matcher(n);
        while (m.find()) {
            if (fwPublic.contains("attr/" + m.group(1))) m.appendReplacement(sb, Matcher.quoteReplacement(m.group(0)));
            else { m.appendReplacement(sb, ""); count("xml attribute android:" + m.group(1) + " removed"); }
        }
        m.appendTail(sb);
        return sb.toString();
    }

    static String expandMacros(String t) {
        if (!t.contains("@macro/")) return t;
        String n = t;
        for (int k = 0; k < 5 && n.contains("@macro/"); k++) {
            StringBuffer sb = new StringBuffer();
            Matcher m = MACRO_REF.matcher(n);
            while (m.find()) {
                String v = macros.get(m.group(1));
                // An unknown macro name aborts the whole build.
                if (v == null) throw new IllegalStateException("undefined macro " + m.group(1));
                m.appendReplacement(sb, Matcher.quoteReplacement(v));
            }
            m.appendTail(sb); n = sb.toString();
        }
        // Counted once per file that had references, not once per reference.
        count("files with @macro refs expanded");
        return n;
    }

    /**
     * A null filter takes every entry. Directory entries are skipped, because parent directories
     * are created from each file's path.
     */
    static void unzip(InputStream in, Path dest, java.util.function.Predicate<String> filter) throws IOException {
        try (java.util.zip.ZipInputStream z = new java.util.zip.ZipInputStream(new BufferedInputStream(in))) {
            for (java.util.zip.ZipEntry e; (e = z.getNextEntry()) != null; ) {
                if (e.isDirectory() || (filter != null && !filter.test(e.getName()))) continue;
                Path out = dest.resolve(e.getName()).normalize();
                // Entries that normalize outside dest, such as "../x", stop the unzip with an
                // IOException.
                if (!out.startsWith(dest.normalize())) throw new IOException("bad zip entry " + e.getName());
                Files.createDirectories(out.getParent());
                // Files.copy reads only the current entry from the ZipInputStream.
                // REPLACE_EXISTING lets jars share one output tree.
                Files.copy(z, out, StandardCopyOption.REPLACE_EXISTING);
            }
        }
    }

    /**
     * The output tree is rebuilt from scratch, so files removed from src, or newly put on the
     * list, disappear from it.
     */
    static void copySources(Path src, Path out, Set<String> notYet) throws IOException {
        if (Files.exists(out)) deleteTree(out);
        List<Path> files;
        try (Stream<Path> s = Files.walk(src)) { files = s.filter(Files::isRegularFile).collect(Collectors.toList()); }
        int left = 0;
        for (Path f : files) {
            // Paths use '/' on every platform, so list entries such as "com/foo/Bar.java" match
            // everywhere.
            String rel = src.relativize(f).toString().replace(File.separatorChar, '/');
            // left counts the files held back. A list entry that matches no file is simply
            // ignored.
            if (notYet.contains(rel)) { left++; continue; }
            Path o = out.resolve(rel);
            Files.createDirectories(o.getParent());
            Files.copy(f, o);
        }
        System.out.println("[AndroidRes] sources: " + (files.size() - left) + " copied into " + out + ", " + left + " on the not-yet list");
    }

    // view binding: one class per layout of res/layout, named after the file (snake case -> Pascal case + Binding)
    static void writeBindings(Path appRes, Path gen, String pkg, Path manifest) throws Exception {
        Path layouts = appRes.resolve("layout");
        // Without res/layout no binding classes are written.
        if (!Files.isDirectory(layouts)) return;
        Matcher pm = Pattern.compile("package=\"([^\"]+)\"").matcher(Files.readString(manifest));
        if (!pm.find()) throw new IllegalStateException("no package in " + manifest);
        // The app package from the manifest is where aapt wrote R, so each binding class imports R
        // from it.
        String rPkg = pm.group(1);
        Path dir = gen.resolve(pkg.replace('.', '/'));
        Files.createDirectories(dir);
        List<Path> files;
        // Only unqualified res/layout is read; qualified layout directories are not.
        try (Stream<Path> s = Files.list(layouts)) { files = s.filter(f -> f.toString().endsWith(".xml")).sorted().collect(Collectors.toList()); }
        javax.xml.parsers.DocumentBuilderFactory dbf = javax.xml.parsers.DocumentBuilderFactory.newInstance();
        // Namespace awareness is needed for the getAttributeNS lookups of the android: and tools:
        // attributes.
        dbf.setNamespaceAware(true);
        String androidNs = "http://schemas.android.com/apk/res/android", toolsNs = "http://schemas.android.com/tools";
        for (Path f : files) {
            org.w3c.dom.Element root = dbf.newDocumentBuilder().parse(f.toFile()).getDocumentElement();
            if ("true".equals(root.getAttributeNS(toolsNs, "viewBindingIgnore"))) continue;
            // E.g. activity_main.xml becomes ActivityMainBinding.
            String cls = pascal(f.getFileName().toString().replaceAll("\\.xml$", "")) + "Binding";
            boolean merge = root.getTagName().equals("merge");
            // A merge root has no view of its own, so getRoot returns a plain View.
            String rootType = merge ? "android.view.View" : viewType(root, toolsNs);
            // Keeps document order. On a clash of camel-cased names, e.g. user_name and userName,
            // the first element wins.
            Map<String, String[]> fields = new LinkedHashMap<>();   // field -> {type, id, included binding or null}
            List<org.w3c.dom.Element> all = new ArrayList<>();
            collect(root, all);
            for (org.w3c.dom.Element e : all) {
                String id = e.getAttributeNS(androidNs, "id").replaceFirst("^@\\+?id/", "");
                // Skips elements without an id, ids that still start with '@' after stripping
                // (e.g. @android:id/list), and fragment elements.
                if (id.isEmpty() || id.startsWith("@") || e.getTagName().equals("fragment")) continue;
                String field = camel(id);
                if (fields.containsKey(field)) continue;
                if (e.getTagName().equals("include")) {
                    // The include's field type is the included layout's binding class, e.g.
                    // @layout/toolbar gives ToolbarBinding. The third slot marks the field as an
                    // include.
                    String inc = e.getAttribute("layout").replaceFirst("^@layout/", "");
                    fields.put(field, new String[] { pascal(inc) + "Binding", id, "include" });
                } else fields.put(field, new String[] { e == root && merge ? "android.view.View" : viewType(e, toolsNs), id, null });
            }
            StringBuilder sb = new StringBuilder("/* generated by tools/AndroidRes.java from res/layout/" + f.getFileName() + " */\npackage " + pkg + ";\n\n")
                    .append("import " + rPkg + ".R;\n\npublic final class " + cls + " implements androidx.viewbinding.ViewBinding {\n")
                    .append("  private final " + rootType + " rootView;\n");
            // Fields are public final. The private constructor takes the root first, then the
            // fields in map order.
            for (Map.Entry<String, String[]> e : fields.entrySet()) sb.append("  public final " + e.getValue()[0] + " " + e.getKey() + ";\n");
            sb.append("\n  private " + cls + "(" + rootType + " rootView");
            for (Map.Entry<String, String[]> e : fields.entrySet()) sb.append(", " + e.getValue()[0] + " " + e.getKey());
            sb.append(") {\n    this.rootView = rootView;\n");
            for (String k : fields.keySet()) sb.append("    this." + k + " = " + k + ";\n");
            sb.append("  }\n\n  @Override public " + rootType + " getRoot() { return rootView; }\n\n");
            // A merge layout is inflated straight into parent, and the binding is built from
            // parent, so parent must not be null.
            if (merge) {
                sb.append("  public static " + cls + " inflate(android.view.LayoutInflater inflater, android.view.ViewGroup parent) {\n")
                  .append("    inflater.inflate(R.layout." + f.getFileName().toString().replaceAll("\\.xml$", "") + ", parent);\n    return bind(parent);\n  }\n\n");
            } else {
                // The one-argument form inflates detached. The three-argument form inflates
                // without attaching, then adds the root itself when attachToParent is true.
                sb.append("  public static " + cls + " inflate(android.view.LayoutInflater inflater) { return inflate(inflater, null, false); }\n\n")
                  .append("  public static " + cls + " inflate(android.view.LayoutInflater inflater, android.view.ViewGroup parent, boolean attachToParent) {\n")
                  .append("    android.view.View root = inflater.inflate(R.layout." + f.getFileName().toString().replaceAll("\\.xml$", "") + ", parent, false);\n")
                  .append("    if (attachToParent) parent.addView(root);\n    return bind(root);\n  }\n\n");
            }
            sb.append("  public static " + cls + " bind(android.view.View rootView) {\n");
            for (Map.Entry<String, String[]> e : fields.entrySet()) {
                String[] v = e.getValue();
                String find = "rootView.findViewById(R.id." + v[1] + ")";
                // An include that is not found gives a null field, and no exception is thrown for
                // it.
                if (v[2] != null) sb.append("    android.view.View " + e.getKey() + "View = " + find + ";\n    " + v[0] + " " + e.getKey() + " = " + e.getKey() + "View == null ? null : " + v[0] + ".bind(" + e.getKey() + "View);\n");
                else sb.append("    " + v[0] + " " + e.getKey() + " = " + find + ";\n");
                // A plain view that is not found throws NullPointerException naming its id.
                if (v[2] == null) sb.append("    if (" + e.getKey() + " == null) throw new NullPointerException(\"Missing required view with ID: " + v[1] + "\");\n");
            }
            // rootView is cast to the root type, which for a merge layout is View.
            sb.append("    return new " + cls + "((" + rootType + ") rootView");
            for (String k : fields.keySet()) sb.append(", " + k);
            sb.append(");\n  }\n}\n");
            Files.writeString(dir.resolve(cls + ".java"), sb.toString());
            count("view binding classes");
        }
    }

    /**
     * Collects elements depth first in document order. include elements are added but not entered,
     * since their children belong to another layout.
     */
    static void collect(org.w3c.dom.Element e, List<org.w3c.dom.Element> out) {
        out.add(e);
        for (org.w3c.dom.Node n = e.getFirstChild(); n != null; n = n.getNextSibling())
            if (n instanceof org.w3c.dom.Element && !((org.w3c.dom.Element) n).getTagName().equals("include")) collect((org.w3c.dom.Element) n, out);
            else if (n instanceof org.w3c.dom.Element) out.add((org.w3c.dom.Element) n);
    }

    static String viewType(org.w3c.dom.Element e, String toolsNs) {
        String t = e.getAttributeNS(toolsNs, "viewBindingType");
        // tools:viewBindingType takes precedence. A <view> element takes its type from the class
        // attribute.
        if (t.isEmpty()) t = e.getTagName().equals("view") ? e.getAttribute("class") : e.getTagName();
        // Names that already contain a dot are used as they are.
        if (t.contains(".")) return t;
        switch (t) {
            case "View": case "ViewGroup": case "ViewStub": case "SurfaceView": case "TextureView": return "android.view." + t;
            case "WebView": return "android.webkit." + t;
            // Any other short tag is treated as android.widget, e.g. TextView becomes
            // android.widget.TextView.
            default: return "android.widget." + t;
        }
    }

    /**
     * E.g. "activity_main" gives "ActivityMain". An empty name makes charAt(0) throw.
     */
    static String pascal(String s) { String c = camel(s); return Character.toUpperCase(c.charAt(0)) + c.substring(1); }

    /**
     * Underscores are dropped and the next character is upper-cased, except at the start. E.g.
     * "btn_ok" gives "btnOk", "_x" gives "x", "a__b" gives "aB".
     */
    static String camel(String s) {
        StringBuilder b = new StringBuilder();
        boolean up = false;
        for (char ch : s.toCharArray()) {
            if (ch == '_') { up = b.length() > 0; continue; }
            b.append(up ? Character.toUpperCase(ch) : ch);
            up = false;
        }
        return b.toString();
    }

    /**
     * Each call adds one to the key's count. The TreeMap prints the keys sorted in the final
     * summary.
     */
    static void count(String k) { stats.merge(k, 1, Integer::sum); }

    static void deleteTree(Path p) throws IOException {
        // Reverse path order deletes children before their parents. The boolean result of each
        // delete is not checked.
        try (Stream<Path> s = Files.walk(p)) { s.sorted(Comparator.reverseOrder()).forEach(x -> x.toFile().delete()); }
    }
}
