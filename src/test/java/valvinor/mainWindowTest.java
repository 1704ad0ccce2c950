/*
 * Drives mainWindow as a user would. Each test builds the window on the event thread, in a fresh
 * temporary folder that holds a copy of confg.txt, then fires its handlers with mouse events and
 * checks the widgets, the settings file and the files written. An HTTP server, started once per
 * class as the JVM's HTTP proxy, answers every request for SITE. Helpers read the form's private
 * fields by reflection, poll with waitFor for work done on background threads, and close the
 * message dialogs the window raises.
 */
package valvinor;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import java.awt.Component;
import java.awt.EventQueue;
import java.awt.Window;
import java.awt.event.MouseEvent;
import java.awt.event.WindowEvent;
import java.io.File;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.net.ServerSocket;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JProgressBar;
import javax.swing.JTabbedPane;
import javax.swing.JTextField;
import javax.swing.WindowConstants;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * The program's jobs as a user runs them: the window is built in a temporary working folder that
 * holds a copy of the shipped confg.txt, and its handlers are fired by mouse clicks. The network
 * jobs go through the stand-in of stubs/ for www.acme.example, started here as the HTTP proxy.
 */
public class mainWindowTest {

    /**
     * Thumbnails are checked by their icon description, which has to equal the URL under this
     * base; vURL entries use the same base.
     */
    static final String SITE = "http://www.acme.example";
    /**
     * These are the thumbnail labels in screen order. jLabel2 shows the entry at index curImgCount
     * - 5, so with curImgCount 23 it shows nature/19 and jLabel7 shows nature/24.
     */
    static final String[] LABELS = { "jLabel2", "jLabel3", "jLabel4", "jLabel5", "jLabel6", "jLabel7" };

    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();
    private File dir;
    private mainWindow w;

    /**
     * Starts the site server by reflection on a free port and makes it the HTTP proxy, so every
     * http request from the window goes to it, whatever the host.
     */
    @BeforeClass
    public static void startSite() throws Exception {
        int port = freePort();
        Class.forName("acmeSite").getMethod("main", String[].class).invoke(null, (Object) new String[] { "" + port });
        System.setProperty("http.proxyHost", "127.0.0.1");
        System.setProperty("http.proxyPort", "" + port);
    }

    /**
     * Gives each test its own copy of confg.txt and sets user.dir to its folder. The window then
     * stores its settings in that copy, the one db() names, and uses that folder as its default
     * download folder.
     */
    @Before
    public void workingFolder() throws Exception {
        dir = tmp.getRoot();
        Files.copy(new File("confg.txt").toPath(), new File(dir, "confg.txt").toPath());
        System.setProperty("user.dir", dir.getPath());
    }

    @After
    public void closeWindow() {
        if (w != null) w.dispose();
    }

    // ---- the window and its settings

    @Test
    public void windowHasItsIconBannerTabsAndButtons() throws Exception {
        open(false);
        assertNotNull(w.getIconImage());
        assertEquals(31, ((JLabel) get(w, "lblTop")).getIcon().getIconHeight());
        JTabbedPane tabs = (JTabbedPane) get(w, "jTabbedPane1");
        assertEquals("Get Wallpapers", tabs.getTitleAt(0));
        assertEquals("Settings", tabs.getTitleAt(1));
        for (String b : new String[] { "btnRefresh", "btnHelp", "btnUpdate", "btnAbout" }) {
            assertEquals(32, ((JButton) get(w, b)).getIcon().getIconWidth());
        }
    }

    @Test
    public void closingSavesTheCategoryThatTheNextStartSelects() throws Exception {
        open(false);
        JComboBox box = (JComboBox) get(w, "cmbCatList");
        assertArrayEquals(new Object[] { "Nature", "Space", "City" }, new Object[] { box.getItemAt(0), box.getItemAt(1), box.getItemAt(2) });
        // Switching to DISPOSE_ON_CLOSE means the closing event disposes of the window whatever
        // close operation the window sets itself. The event still runs the window's closing
        // listener, which stores the selected index.
        EventQueue.invokeAndWait(() -> {
            box.setSelectedIndex(2);
            w.setDefaultCloseOperation(WindowConstants.DISPOSE_ON_CLOSE);
            w.dispatchEvent(new WindowEvent(w, WindowEvent.WINDOW_CLOSING));
        });
        assertEquals("2", txtSettings.LoadSetting(db(), "Last Cat"));
        open(false);
        assertEquals(2, ((JComboBox) get(w, "cmbCatList")).getSelectedIndex());
    }

    @Test
    public void absentSettingsAreWrittenWithDefaultsAndShown() throws Exception {
        // Opening the window writes these settings with defaults when they are absent: the working
        // folder, 0, and a command ending in %p. With the box unticked, the command field is
        // disabled.
        open(false);
        assertEquals(dir.getPath(), txtSettings.LoadSetting(db(), "Download Dir"));
        assertEquals("0", txtSettings.LoadSetting(db(), "Set Wallpaper"));
        String cmd = txtSettings.LoadSetting(db(), "Set Wallpaper Cmd");
        assertTrue(cmd.endsWith(" %p"));
        assertEquals(dir.getPath(), ((JTextField) get(w, "txtDownDir")).getText());
        assertFalse(((JCheckBox) get(w, "chkSetWall")).isSelected());
        assertEquals(cmd, ((JTextField) get(w, "txtWallCmd")).getText());
        assertFalse(((JTextField) get(w, "txtWallCmd")).isEnabled());
    }

    @Test
    public void aboutShowsNameAndVersionAndCloses() throws Exception {
        open(false);
        // The dialog may still be opening when click returns, so the test finds it by polling the
        // showing windows.
        click(get(w, "btnAbout"));
        aboutWindow[] about = new aboutWindow[1];
        waitFor(() -> {
            for (Window win : Window.getWindows()) {
                if (win instanceof aboutWindow && win.isShowing()) about[0] = (aboutWindow) win;
            }
            return about[0] != null;
        });
        assertEquals("ACME Valvinor", ((JLabel) get(about[0], "lblName")).getText());
        assertEquals("Version " + mainWindow.AppVer, ((JLabel) get(about[0], "lblVersion")).getText());
        click(get(about[0], "btnClose"));
        waitFor(() -> !about[0].isShowing());
    }

    @Test
    public void tickingTheBoxEnablesTheCommandField() throws Exception {
        open(false);
        // A press and release toggles the box, and its handler enables or disables the command
        // field to match.
        click(get(w, "chkSetWall"));
        assertTrue(((JTextField) get(w, "txtWallCmd")).isEnabled());
        click(get(w, "chkSetWall"));
        assertFalse(((JTextField) get(w, "txtWallCmd")).isEnabled());
    }

    @Test
    public void saveRefusesAFileAndStoresAFolderWithoutItsTrailingSlash() throws Exception {
        open(false);
        JTextField folder = (JTextField) get(w, "txtDownDir");
        folder.setText(tmp.newFile("a-file").getPath());
        click(get(w, "btnSave"));
        assertEquals("The path you entered is not a Folder.", dialogText());
        assertEquals(dir.getPath(), txtSettings.LoadSetting(db(), "Download Dir"));

        File walls = tmp.newFolder("walls");
        // The trailing slash is removed both from the field and from the stored value.
        folder.setText(walls.getPath() + "/");
        click(get(w, "chkSetWall"));
        ((JTextField) get(w, "txtWallCmd")).setText("true %p");
        click(get(w, "btnSave"));
        assertEquals(walls.getPath(), folder.getText());
        assertEquals(walls.getPath(), txtSettings.LoadSetting(db(), "Download Dir"));
        // A saved tick is stored as true, while the default written when the window opens is 0.
        assertEquals("true", txtSettings.LoadSetting(db(), "Set Wallpaper"));
        assertEquals("true %p", txtSettings.LoadSetting(db(), "Set Wallpaper Cmd"));
    }

    // ---- the jobs on the site

    @Test
    public void openingAndSearchShowTheFirstSixThumbnails() throws Exception {
        open(true);
        for (int i = 0; i < 6; i++) {
            assertEquals(SITE + "/thumbs/nature/" + (i + 1) + ".png", shown(LABELS[i]));
            assertEquals(170, ((JLabel) get(w, LABELS[i])).getIcon().getIconWidth());
        }
        EventQueue.invokeAndWait(() -> ((JComboBox) get(w, "cmbCatList")).setSelectedIndex(1));
        click(get(w, "btnRefresh"));
        waitFor(() -> shown("jLabel7").equals(SITE + "/thumbs/space/6.png") && !bar().isVisible());
        assertEquals(SITE + "/thumbs/space/1.png", shown("jLabel2"));
    }

    @Test
    public void nextShowsSixMoreAndFetchesTheNextPagePrevGoesBack() throws Exception {
        open(true);
        // Steps to 11, 17 and 23, which shows results 19 to 24, all from the first page of 24
        // entries.
        nextTo(23);
        assertEquals(24, w.vURL.size());
        assertEquals(SITE + "/thumbs/nature/19.png", shown("jLabel2"));
        // Results 25 to 30 lie past that page, so the window fetches the next one: curPage becomes
        // 1 and vURL grows to 30 entries.
        step("btnNext", 29);
        assertEquals(1, w.curPage);
        assertEquals(30, w.vURL.size());
        assertEquals(SITE + "/thumbs/nature/30.png", shown("jLabel7"));
        step("btnPrev", 23);
        assertEquals(SITE + "/thumbs/nature/24.png", shown("jLabel7"));
    }

    @Test
    public void clickingAThumbnailSavesItsWallpaper() throws Exception {
        open(true);
        // jLabel5 is the fourth label, so clicking it saves nature/4 as nature-4.png in the
        // download folder, which is the working folder by default.
        click(get(w, "jLabel5"));
        File saved = new File(dir, "nature-4.png");
        waitFor(() -> saved.exists() && !bar().isVisible());
        assertEquals(1024, javax.imageio.ImageIO.read(saved).getWidth());
    }

    @Test
    public void theSavedWallpaperCommandRunsWithThePath() throws Exception {
        open(true);
        click(get(w, "chkSetWall"));
        ((JTextField) get(w, "txtWallCmd")).setText("cp %p " + dir + "/set.png");
        click(get(w, "btnSave"));
        click(get(w, "jLabel2"));
        File saved = new File(dir, "nature-1.png");
        File set = new File(dir, "set.png");
        waitFor(() -> !bar().isVisible() && set.length() > 0 && set.length() == saved.length());
        assertArrayEquals(Files.readAllBytes(saved.toPath()), Files.readAllBytes(set.toPath()));
    }

    @Test
    public void updateComparesTheSitesVersionWithAppVer() throws Exception {
        open(false);
        // The server reads newest.version on each request in this same JVM, so the property
        // decides its answer: 102 is reported as newer and 101 is not.
        System.setProperty("newest.version", "102");
        click(get(w, "btnUpdate"));
        assertEquals("There is a newer version! Please goto www.acme.example to get it.", dialogText());
        System.setProperty("newest.version", "101");
        click(get(w, "btnUpdate"));
        assertEquals("There is no newer version available.", dialogText());
        System.clearProperty("newest.version");

        String port = System.getProperty("http.proxyPort");
        // Nothing listens on a fresh free port, so the proxy connection is refused and the dialog
        // shows the ConnectException.
        System.setProperty("http.proxyPort", "" + freePort());
        try {
            click(get(w, "btnUpdate"));
            assertTrue(dialogText().startsWith("Unable to complete your request.\n\nerr: java.net.ConnectException"));
        } finally {
            System.setProperty("http.proxyPort", port);
        }
    }

    @Test
    public void aPageSentWithoutALengthKeepsTheProgressWithinTheBar() throws Exception {
        List<Integer> shown = new ArrayList<>();
        JProgressBar bar = new JProgressBar() {
            @Override
            public void setValue(int n) {
                shown.add(n);
                super.setValue(n);
            }
        };
        // The listing page is sent without a length. Every progress value must still stay within 0
        // to 100, and more than a thousand updates show that the bar moves throughout the read.
        assertTrue(inet.getHTTPfile(SITE + "/wallpapers?cat=nature&offset=0", new File(dir, "page.htm").getPath(), bar));
        assertTrue(shown.size() > 1000);
        for (int n : shown) assertTrue("progress " + n, n >= 0 && n <= 100);
    }

    @Test
    public void errorPathsOfAWallpaperPageAFileNameAndAnURL() throws Exception {
        // Download Dir points at a folder that does not exist, so a download can find its file but
        // then fails to write it.
        txtSettings.SaveSetting(db(), "Download Dir", dir + "/removed");
        open(false);
        // Runs on its own thread so that this thread can wait for the dialog it raises. Wallpaper
        // 31's page has no Download link.
        new Thread(() -> w.downloadWall(SITE + "/wallpaper/nature/31")).start();
        assertEquals("Error while trying to find the Download url of the wallpaper.", dialogText());
        assertFalse(bar().isVisible());
        // Wallpaper 1 does have a link, and writing into the missing folder gives a
        // FileNotFoundException; after each failure the bar is hidden again.
        new Thread(() -> w.downloadWall(SITE + "/wallpaper/nature/1")).start();
        assertTrue(dialogText().startsWith("Error while trying to download the wallpaper.\n\nerr: java.io.FileNotFoundException"));
        assertFalse(bar().isVisible());

        Method inFolder = mainWindow.class.getDeclaredMethod("isFileInFolder", String.class, String.class);
        inFolder.setAccessible(true);
        // A path inside the folder passes; a path that climbs out through .. fails, and so does
        // the folder itself.
        assertEquals(true, inFolder.invoke(w, dir + "/", dir + "/a.png"));
        assertEquals(false, inFolder.invoke(w, dir + "/", dir + "/../a.png"));
        assertEquals(false, inFolder.invoke(w, dir + "/", dir + "/"));

        assertTrue(inet.getHtmlToString("no url").startsWith("err: java.net.MalformedURLException"));
    }

    // ---- the slips mended in mainWindow

    @Test
    public void searchStartsAgainFromTheFirstResultsPage() throws Exception {
        open(true);
        // Once paging has reached the second results page, a new search starts again from the
        // first. curImgCount returns to 5, and paging to 29 loads the second page again, so index
        // 24 holds wallpaper 25.
        nextTo(29);
        click(get(w, "btnRefresh"));
        waitFor(() -> w.curImgCount == 5 && !bar().isVisible());
        nextTo(29);
        assertEquals(SITE + "/wallpaper/nature/25", w.vURL.get(24));
    }

    @Test
    public void thumbnailsStillDownloadAfterTheEndOfACategory() throws Exception {
        open(true);
        // With all 30 entries loaded, Next asks for a page past the end that holds no links, and
        // the window raises two dialogs in this order.
        nextTo(29);
        click(get(w, "btnNext"));
        assertEquals("Error while trying to analyze the list of wallpapers.", dialogText());
        assertTrue(dialogText().startsWith("Unable to complete your request."));
        // The entries already shown survive the failed page, so jLabel7 still downloads wallpaper
        // 30.
        click(get(w, "jLabel7"));
        File saved = new File(dir, "nature-30.png");
        waitFor(() -> saved.exists() && !bar().isVisible());
    }

    @Test
    public void aListingWithTwoSpacesBeforeHrefBrowsesRight() throws Exception {
        open(true);
        // The city listing writes two spaces between a and href, and its 24 links must still be
        // read, starting with city/1.
        EventQueue.invokeAndWait(() -> ((JComboBox) get(w, "cmbCatList")).setSelectedIndex(2));
        click(get(w, "btnRefresh"));
        waitFor(() -> shown("jLabel7").equals(SITE + "/thumbs/city/6.png") && !bar().isVisible());
        assertEquals(24, w.vURL.size());
        assertEquals(SITE + "/wallpaper/city/1", w.vURL.get(0));
    }

    // ---- helpers

    /** Builds the window as main does; shown, it waits for the first six thumbnails. */
    private void open(boolean visible) throws Exception {
        if (w != null) w.dispose();
        EventQueue.invokeAndWait(() -> {
            w = new mainWindow();
            w.setVisible(visible);
        });
        // When shown, the window loads the first page by itself. It is ready when curImgCount is
        // 5, which means six thumbnails are shown, the bar is hidden and Next is enabled.
        if (visible) waitFor(() -> w.curImgCount == 5 && !bar().isVisible() && ((JButton) get(w, "btnNext")).isEnabled());
    }

    /** Presses > until the last thumbnail shown is the given index. */
    private void nextTo(int cur) throws Exception {
        // Each press moves on by six, so from 5, nextTo(23) steps to 11, 17 and 23. A target that
        // falls between steps stops at the last step not past it, so nextTo(20) stops at 17.
        for (int c = w.curImgCount + 6; c <= cur; c += 6) step("btnNext", c);
    }

    private void step(String button, int cur) throws Exception {
        click(get(w, button));
        waitFor(() -> w.curImgCount == cur && ((JButton) get(w, "btnNext")).isEnabled() && ((JButton) get(w, "btnPrev")).isEnabled());
    }

    private static int freePort() throws Exception {
        // Port 0 lets the system pick a free port. The socket closes before the method returns,
        // leaving the port free for the caller to bind, or empty, as the update test needs.
        try (ServerSocket free = new ServerSocket(0)) {
            return free.getLocalPort();
        }
    }

    private String db() {
        return new File(dir, "confg.txt").getPath();
    }

    private Component bar() {
        return (Component) get(w, "jBar");
    }

    private String shown(String label) {
        ImageIcon icon = (ImageIcon) ((JLabel) get(w, label)).getIcon();
        return icon == null ? "" : icon.getDescription();
    }

    /** A field of the form, as NetBeans declares it. */
    private static Object get(Object form, String name) {
        try {
            // Only fields declared by the form's own class are found, and any reflection failure
            // ends the test with an IllegalStateException.
            Field f = form.getClass().getDeclaredField(name);
            f.setAccessible(true);
            return f.get(form);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    /** A left click as AWT delivers it, on the event dispatch thread; returns once it is handled. */
    private static void click(Object target) throws Exception {
        Component c = (Component) target;
        // The events are queued with invokeLater and followed by an empty invokeAndWait, which
        // returns once they are handled. If a handler opens a modal dialog, the dialog's event
        // loop still runs the empty task, so click returns and the test can close the dialog;
        // sending the events themselves with invokeAndWait would block until the dialog closed.
        EventQueue.invokeLater(() -> {
            for (int id : new int[] { MouseEvent.MOUSE_PRESSED, MouseEvent.MOUSE_RELEASED, MouseEvent.MOUSE_CLICKED }) {
                c.dispatchEvent(new MouseEvent(c, id, System.currentTimeMillis(), 0, 2, 2, 1, false, MouseEvent.BUTTON1));
            }
        });
        EventQueue.invokeAndWait(() -> { });
    }

    /** Waits for a message dialog, closes it with OK and gives its text. */
    private static String dialogText() throws Exception {
        JOptionPane[] pane = new JOptionPane[1];
        waitFor(() -> {
            for (Window win : Window.getWindows()) {
                if (win instanceof JDialog && win.isShowing()) {
                    for (Component c : ((JDialog) win).getContentPane().getComponents()) {
                        if (c instanceof JOptionPane) pane[0] = (JOptionPane) c;
                    }
                }
            }
            return pane[0] != null;
        });
        EventQueue.invokeAndWait(() -> pane[0].setValue(JOptionPane.OK_OPTION));
        return String.valueOf(pane[0].getMessage());
    }

    private static void waitFor(BooleanSupplier done) throws InterruptedException {
        // Polls every 50 milliseconds for up to 300 rounds, about 15 seconds. The final check lets
        // a condition met during the last sleep pass; otherwise the test fails with "timed out".
        for (int i = 0; i < 300 && !done.getAsBoolean(); i++) {
            Thread.sleep(50);
        }
        assertTrue("timed out", done.getAsBoolean());
    }
}
