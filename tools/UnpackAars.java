/*
 * Unzips every AAR in the main and test scopes, copies their jars into the matching class folders,
 * and gathers the main AARs' resource folders and R packages into one aapt command. That command
 * runs last, and its exit code ends the program; unzip serves all three extractions.
 */
import java.io.*;
import java.nio.file.*;
import java.util.*;
import java.util.zip.*;

/**
 * Build helper: puts the classes of the AARs that Maven copied to target/aar/{main,test} into
 * target/classes and target/test-classes, and runs aapt once over the app's and the AARs' resources.
 * Arguments: the target folder and framework-res.apk.
 */
public class UnpackAars {
    public static void main(String[] args) throws Exception {
        Path target = Paths.get(args[0]);
        // aapt takes the first match among the -S folders from left to right, so the app's own
        // res, listed first, wins over any AAR's.
        List<String> command = new ArrayList<>(List.of("aapt", "package", "-f", "-m", "--auto-add-overlay",
                "-M", "src/main/AndroidManifest.xml", "-I", args[1], "-S", "src/main/res"));
        List<String> packages = new ArrayList<>();
        Set<String> mainAars = new HashSet<>();
        // main runs first, so mainAars is complete before any test AAR is checked against it.
        for (String scope : new String[]{"main", "test"}) {
            File[] aars = target.resolve("aar/" + scope).toFile().listFiles();
            if (aars == null) continue;
            // Sorting fixes the order of the -S folders and of the extractions, where a later
            // archive overwrites an earlier file.
            Arrays.sort(aars);
            for (File aar : aars) {
                // An AAR found in both scopes is handled only once, as main.
                if (scope.equals("test") && mainAars.contains(aar.getName())) continue;
                if (scope.equals("main")) mainAars.add(aar.getName());
                Path dir = target.resolve("aar/unpacked/" + aar.getName());
                unzip(aar.toPath(), dir);
                Path classes = target.resolve(scope.equals("main") ? "classes" : "test-classes");
                if (Files.exists(dir.resolve("classes.jar"))) unzip(dir.resolve("classes.jar"), classes);
                File[] libs = dir.resolve("libs").toFile().listFiles();
                if (libs != null) for (File lib : libs) unzip(lib.toPath(), classes);
                Path res = dir.resolve("res");
                // Test AARs give classes only.
                if (scope.equals("test") || !Files.isDirectory(res)) continue;
                try (var files = Files.walk(res)) {
                    for (Path f : (Iterable<Path>) files.filter(p -> p.toString().endsWith(".xml"))::iterator) {
                        String text = Files.readString(f);
                        // For example <id name="x"/> becomes <item type="id" name="x"/>; a file
                        // with nothing to change is not written.
                        String fixed = text.replaceAll("<id name=\"([^\"]+)\"\\s*/>", "<item type=\"id\" name=\"$1\"/>");
                        if (!fixed.equals(text)) Files.writeString(f, fixed);
                    }
                }
                command.add("-S");
                command.add(res.toString());
                Path rTxt = dir.resolve("R.txt");
                // Only AARs with a non-empty R.txt add their manifest's package, for example a.b
                // from package="a.b".
                if (Files.exists(rTxt) && Files.size(rTxt) > 0) {
                    String manifest = Files.readString(dir.resolve("AndroidManifest.xml"));
                    packages.add(manifest.replaceAll("(?s).*package=\"([^\"]+)\".*", "$1"));
                }
            }
        }
        if (Files.isDirectory(Paths.get("src/main/assets"))) command.addAll(List.of("-A", "src/main/assets"));
        Path gen = target.resolve("generated-sources/aapt");
        Files.createDirectories(gen);
        Files.createDirectories(target.resolve("aapt"));
        command.addAll(List.of("--extra-packages", String.join(":", packages), "-J", gen.toString(),
                "-F", target.resolve("aapt/resources.ap_").toString()));
        Process p = new ProcessBuilder(command).inheritIO().start();
        // A failing aapt thus fails this step.
        System.exit(p.waitFor());
    }

    static void unzip(Path zip, Path to) throws IOException {
        try (ZipInputStream in = new ZipInputStream(Files.newInputStream(zip))) {
            for (ZipEntry e; (e = in.getNextEntry()) != null; ) {
                Path out = to.resolve(e.getName()).normalize();
                // Skips directory entries and any entry whose normalized path lies outside to;
                // parent folders of files are created as needed.
                if (!out.startsWith(to) || e.isDirectory()) continue;
                Files.createDirectories(out.getParent());
                Files.copy(in, out, StandardCopyOption.REPLACE_EXISTING);
            }
        }
    }
}
