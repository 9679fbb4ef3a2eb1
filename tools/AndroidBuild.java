/*
 * Unpacks every AAR named in two path-separator lists and runs aapt once over the project's
 * resources plus the collected library resources. AARs in the main list go to classes, all others
 * to test-classes, and only main AARs with res entries add a res dir. Of those, the ones whose
 * manifest is present also add an extra R package. XML under res is patched by rewrite before it
 * is written. A failing aapt throws before the test properties file is written.
 */
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.StandardCopyOption;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;
import java.util.zip.ZipInputStream;

/**
 * Build step run by Maven (exec-maven-plugin, JDK source launcher): Maven puts no AAR on a class
 * path, so this unpacks each resolved AAR (classes into target/classes, test-only ones into
 * target/test-classes, res into target/aar-res), runs Debian's aapt over the app's and the
 * libraries' resources to make R and the resource apk, and writes the file Robolectric reads.
 *
 * Args: project dir, build dir, framework-res.apk.
 */
public class AndroidBuild {
    /**
     * Captures the first package attribute value of a library manifest; the names collected feed
     * --extra-packages.
     */
    static final Pattern PACKAGE = Pattern.compile("package=\"([^\"]+)\"");

    public static void main(String[] args) throws Exception {
        Path project = Path.of(args[0]);
        Path target = Path.of(args[1]);
        String frameworkRes = args[2];
        Path manifest = project.resolve("src/main/AndroidManifest.xml");
        // A missing list file gives an empty set, so with no lists aapt sees only the project's
        // own res.
        Set<String> mainAars = readList(target.resolve("aars-main.txt"));
        Set<String> allAars = readList(target.resolve("aars-all.txt"));

        Path classes = target.resolve("classes");
        Path testClasses = target.resolve("test-classes");
        Path aarRes = target.resolve("aar-res");
        List<String> resDirs = new ArrayList<>();
        // The project's res dir always comes first in the -S order, ahead of library dirs in list
        // order.
        resDirs.add(project.resolve("src/main/res").toString());
        List<String> packages = new ArrayList<>();
        for (String aar : allAars) {
            Path out = mainAars.contains(aar) ? classes : testClasses;
            // For example, /repo/foo-1.0.aar becomes foo-1.0, the folder name under aar-res.
            String name = Path.of(aar).getFileName().toString().replace(".aar", "");
            try (ZipFile zip = new ZipFile(aar)) {
                Enumeration<? extends ZipEntry> entries = zip.entries();
                boolean hasRes = false;
                while (entries.hasMoreElements()) {
                    ZipEntry e = entries.nextElement();
                    if (e.isDirectory()) continue;
                    String n = e.getName();
                    // Jars are expanded straight into the output dir, so a later AAR's class
                    // overwrites an earlier one with the same path.
                    if (n.equals("classes.jar") || (n.startsWith("libs/") && n.endsWith(".jar"))) {
                        unjar(zip.getInputStream(e), out);
                    } else if (n.startsWith("res/") && mainAars.contains(aar)) {
                        hasRes = true;
                        Path dest = aarRes.resolve(name).resolve(n);
                        Files.createDirectories(dest.getParent());
                        byte[] data = zip.getInputStream(e).readAllBytes();
                        if (n.endsWith(".xml")) {
                            data = rewrite(n, new String(data, StandardCharsets.UTF_8)).getBytes(StandardCharsets.UTF_8);
                        }
                        Files.write(dest, data);
                    }
                }
                ZipEntry m = zip.getEntry("AndroidManifest.xml");
                // hasRes stays false for test-only AARs and for AARs without res entries, so
                // neither adds a res dir nor a package.
                if (hasRes && m != null) {
                    resDirs.add(aarRes.resolve(name).resolve("res").toString());
                    Matcher pm = PACKAGE.matcher(new String(zip.getInputStream(m).readAllBytes(), StandardCharsets.UTF_8));
                    // Without a package attribute the res dir is still used but no extra R package
                    // is requested.
                    if (pm.find()) packages.add(pm.group(1));
                }
            }
        }

        Path rDir = target.resolve("generated-sources/r");
        Files.createDirectories(rDir);
        String manifestText = Files.readString(manifest);
        List<String> cmd = new ArrayList<>(List.of("aapt", "package", "-f", "-m", "--auto-add-overlay",
                "-M", manifest.toString(), "-I", frameworkRes));
        // Only the first match is used; minSdkVersion="21" adds --min-sdk-version 21.
        Matcher min = Pattern.compile("minSdkVersion=\"(\\d+)\"").matcher(manifestText);
        if (min.find()) cmd.addAll(List.of("--min-sdk-version", min.group(1)));
        Matcher tgt = Pattern.compile("targetSdkVersion=\"(\\d+)\"").matcher(manifestText);
        if (tgt.find()) cmd.addAll(List.of("--target-sdk-version", tgt.group(1)));
        for (String r : resDirs) cmd.addAll(List.of("-S", r));
        Path assets = project.resolve("src/main/assets");
        if (Files.isDirectory(assets)) cmd.addAll(List.of("-A", assets.toString()));
        // Packages are colon-joined, so a.b and c.d give a.b:c.d.
        if (!packages.isEmpty()) cmd.addAll(List.of("--extra-packages", String.join(":", packages)));
        cmd.addAll(List.of("-J", rDir.toString(), "-F", target.resolve("resources.ap_").toString()));
        // inheritIO sends aapt's output to this process's console; a nonzero exit aborts the build
        // step.
        Process p = new ProcessBuilder(cmd).inheritIO().start();
        if (p.waitFor() != 0) throw new IllegalStateException("aapt failed");

        // Placed under test-classes so the file lands on the test class path.
        Path config = testClasses.resolve("com/android/tools/test_config.properties");
        Files.createDirectories(config.getParent());
        Files.writeString(config, "android_merged_manifest=" + manifest + "\n"
                + "android_resource_apk=" + target.resolve("resources.ap_") + "\n"
                + "android_custom_package=com.jalrilio.emojimaker.sticker.emojicreator\n");
    }

    static Set<String> readList(Path file) throws IOException {
        Set<String> set = new LinkedHashSet<>();
        if (!Files.exists(file)) return set;
        // Split on the platform separator (colon on Unix, semicolon on Windows); blank pieces are
        // dropped and entries trimmed, and duplicates collapse in the set.
        for (String s : Files.readString(file).trim().split(java.io.File.pathSeparator)) {
            if (!s.isBlank()) set.add(s.trim());
        }
        return set;
    }

    static void unjar(InputStream in, Path out) throws IOException {
        try (ZipInputStream jar = new ZipInputStream(in)) {
            for (ZipEntry e; (e = jar.getNextEntry()) != null; ) {
                // META-INF entries such as jar manifests and signatures are not copied into the
                // class output.
                if (e.isDirectory() || e.getName().startsWith("META-INF/")) continue;
                Path dest = out.resolve(e.getName());
                Files.createDirectories(dest.getParent());
                // Copying from the ZipInputStream reads only the current entry's bytes.
                Files.copy(jar, dest, StandardCopyOption.REPLACE_EXISTING);
            }
        }
    }

    /** The three lossless rewrites aapt v1 with API 29 framework-res needs in library res. */
    static String rewrite(String name, String xml) {
        // In values files, an id tag becomes an item of type id; for example, an id tag named foo
        // becomes an item tag of type id named foo.
        if (name.startsWith("res/values")) {
            xml = xml.replaceAll("<id name=\"([^\"]+)\"\\s*/>", "<item type=\"id\" name=\"$1\"/>");
            Matcher m = Pattern.compile("(?s)<declare-styleable.*?</declare-styleable>").matcher(xml);
            StringBuilder sb = new StringBuilder();
            while (m.find()) {
                // Inside each declare-styleable block, the format attribute is removed from attrs
                // named android:, whether it comes after or before the name.
                String block = m.group().replaceAll("(<attr name=\"android:[^\"]+\")\\s+format=\"[^\"]*\"", "$1")
                        .replaceAll("<attr format=\"[^\"]*\"\\s+(name=\"android:)", "<attr $1");
                // quoteReplacement stops a dollar sign or backslash in the block from being read
                // as a group reference.
                m.appendReplacement(sb, Matcher.quoteReplacement(block));
            }
            m.appendTail(sb);
            return sb.toString();
        }
        // Outside values files, every @id/ reference becomes @+id/, so the reference also declares
        // the id.
        return xml.replaceAll("\"@id/", "\"@+id/");
    }
}
