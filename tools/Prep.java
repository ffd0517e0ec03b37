// Build step run by Maven (exec-maven-plugin, generate-sources) as `java tools/Prep.java` from the project root,
// after dependency:build-classpath has listed the AAR files in target/aars-main.txt and target/aars-test.txt.
// Maven puts no AAR's classes on a class path, so this extracts each AAR's classes.jar and libs/*.jar into
// target/classes (test-only AARs into target/test-classes), its res/ and manifest into target/aar/<name>/,
// then runs Debian's aapt over the app's and the AARs' resources to make R.java for the app and every
// library package (target/generated-sources/r) and target/resources.ap_ (read by Robolectric).
import java.io.*;
import java.nio.file.*;
import java.util.*;
import java.util.regex.*;
import java.util.zip.*;

public class Prep {
    public static void main(String[] args) throws Exception {
        List<String> main = aars("target/aars-main.txt");
        List<String> test = aars("target/aars-test.txt");
        test.removeAll(main);
        List<String> cmd = new ArrayList<>(List.of("aapt", "package", "-f", "-m", "--auto-add-overlay",
                "-M", "src/main/AndroidManifest.xml", "-I", "/usr/share/android-framework-res/framework-res.apk",
                "-J", "target/generated-sources/r", "-F", "target/resources.ap_", "-S", "src/main/res"));
        Set<String> packages = new LinkedHashSet<>();
        Pattern pkg = Pattern.compile("package=\"([^\"]+)\"");
        for (String aar : main) {
            Path dir = Paths.get("target/aar", Paths.get(aar).getFileName().toString().replaceAll("\\.aar$", ""));
            extract(aar, Paths.get("target/classes"), dir);
            if (Files.isDirectory(dir.resolve("res"))) {
                cmd.add("-S");
                cmd.add(dir.resolve("res").toString());
            }
            Matcher m = pkg.matcher(Files.readString(dir.resolve("AndroidManifest.xml")));
            if (m.find()) packages.add(m.group(1));
        }
        for (String aar : test) extract(aar, Paths.get("target/test-classes"), null);
        cmd.add("--extra-packages");
        cmd.add(String.join(":", packages));
        Files.createDirectories(Paths.get("target/generated-sources/r"));
        int code = new ProcessBuilder(cmd).inheritIO().start().waitFor();
        if (code != 0) System.exit(code);
    }

    static List<String> aars(String listFile) throws IOException {
        List<String> list = new ArrayList<>();
        for (String path : Files.readString(Paths.get(listFile)).trim().split(File.pathSeparator))
            if (!path.isEmpty()) list.add(path);
        return list;
    }

    // classes.jar and libs/*.jar are unpacked into classes; res/ and AndroidManifest.xml copied into resDir
    static void extract(String aar, Path classes, Path resDir) throws IOException {
        try (ZipInputStream in = new ZipInputStream(new FileInputStream(aar))) {
            for (ZipEntry e; (e = in.getNextEntry()) != null; ) {
                String name = e.getName();
                if (e.isDirectory()) continue;
                if (name.equals("classes.jar") || name.matches("libs/[^/]+\\.jar")) {
                    ZipInputStream jar = new ZipInputStream(in);
                    for (ZipEntry c; (c = jar.getNextEntry()) != null; )
                        if (!c.isDirectory()) copy(jar, classes.resolve(c.getName()));
                } else if (resDir != null && (name.startsWith("res/") || name.equals("AndroidManifest.xml"))) {
                    copy(in, resDir.resolve(name));
                }
            }
        }
    }

    static void copy(InputStream in, Path to) throws IOException {
        Files.createDirectories(to.getParent());
        Files.copy(in, to, StandardCopyOption.REPLACE_EXISTING);
    }
}
