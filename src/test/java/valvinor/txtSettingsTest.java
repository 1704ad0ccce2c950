/*
 * Tests how txtSettings handles a file of name=value lines. LoadSetting returns the value on the
 * first line with the given name, and SaveSetting rewrites every such line or appends one.
 */
package valvinor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.io.FileNotFoundException;
import java.nio.file.Files;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * The rules of the name=value settings file.
 */
public class txtSettingsTest {

    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    @Test
    public void loadTakesTheFirstLineAndSaveReplacesEveryLineOfAName() throws Exception {
        File f = tmp.newFile("s.txt");
        Files.write(f.toPath(), "a=1\nb=2\na=3\nnote\n".getBytes());
        assertEquals("1", txtSettings.LoadSetting(f.getPath(), "a"));
        // The value x=y shows that only the first = splits a line, and the line "note", which has
        // no =, is kept as it is.
        txtSettings.SaveSetting(f.getPath(), "a", "x=y");
        txtSettings.SaveSetting(f.getPath(), "c", "4");
        // Both lines for a take the new value, and the unknown name c is appended with its own
        // newline.
        assertEquals("a=x=y\nb=2\na=x=y\nnote\nc=4\n", new String(Files.readAllBytes(f.toPath())));
        assertEquals("x=y", txtSettings.LoadSetting(f.getPath(), "a"));
    }

    @Test
    public void aMissingNameOrFileThrows() throws Exception {
        String f = tmp.newFile("s.txt").getPath();
        // A missing name throws an Error, not an Exception, while a missing file throws a
        // FileNotFoundException.
        assertEquals("Setting not found.", assertThrows(Error.class, () -> txtSettings.LoadSetting(f, "a")).getMessage());
        assertThrows(FileNotFoundException.class, () -> txtSettings.LoadSetting(f + ".none", "a"));
    }

    @Test
    public void textOutsideAsciiStaysAsItIsOverSaves() throws Exception {
        String f = tmp.newFile("s.txt").getPath();
        txtSettings.SaveSetting(f, "Download Dir", "/home/józef/Bilder");
        txtSettings.SaveSetting(f, "Last Cat", "1");
        assertEquals("/home/józef/Bilder", txtSettings.LoadSetting(f, "Download Dir"));
    }

    @Test
    public void loadLeavesNoFileOpen() throws Exception {
        String f = tmp.newFile("s.txt").getPath();
        txtSettings.SaveSetting(f, "a", "1");
        // Counts this process's open file descriptors, which requires Linux; forty loads, half of
        // them failing, must not add any.
        File fds = new File("/proc/self/fd");
        int open = fds.list().length;
        for (int i = 0; i < 20; i++) {
            txtSettings.LoadSetting(f, "a");
            assertThrows(Error.class, () -> txtSettings.LoadSetting(f, "b"));
        }
        assertTrue(fds.list().length <= open);
    }
}
