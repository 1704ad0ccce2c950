/*
 * Runs a desktop window that browses wallpaper thumbnails by category, downloads the chosen
 * full-size image and can run a user command to set it as the wallpaper. Settings load from a
 * key/value file beside the working directory at startup. They fill the category list and the
 * download options, and missing keys are written back with defaults. Opening the window starts a
 * fetch. updateInfoVectors parses a listing page into the parallel vURL/vThumb vectors,
 * refreshPics shows six thumbnails from the current offset, and clicking a thumbnail passes its
 * page URL to downloadWall. Network work runs on new threads, and a visible progress bar serves as
 * the busy signal.
 */
package valvinor;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.net.URISyntaxException;

import javax.swing.GroupLayout;
import javax.swing.ImageIcon;
import javax.swing.JOptionPane;
import javax.swing.LayoutStyle;
import javax.swing.UIManager;
import javax.swing.UnsupportedLookAndFeelException;

/** This is the main window of the application.
 */
public class mainWindow extends javax.swing.JFrame {
    /**
     * Thumbnail image URLs from the parsed listing pages, appended page by page; index i matches
     * index i of vURL.
     */
    public java.util.Vector vThumb = new java.util.Vector();
    /**
     * Wallpaper page URLs from the listing; a thumbnail click resolves to an entry here through
     * curImgCount.
     */
    public java.util.Vector vURL = new java.util.Vector();
    /**
     * Listing URL per category, filled in the same order as cmbCatList's items so a combo index
     * selects its URL.
     */
    public java.util.Vector vCat = new java.util.Vector();
    /**
     * Index of the last thumbnail shown, in jLabel7; -1 means nothing is shown yet, so the first
     * forward step shows indexes 0 to 5.
     */
    public int curImgCount = -1;
    /**
     * Last listing page fetched; a forward step past the loaded thumbnails increments it before
     * fetching.
     */
    public int curPage = 0;
    /**
     * Holds the text of the last failed listing fetch, for the error dialogs.
     */
    private String sFetchErr = "";
    private String sDownDir = ""; //download directory
    private String sCurDir = System.getProperty("user.dir"); //curDir
    /**
     * Settings file read at startup and written on Save and on close.
     */
    private String sDB = (sCurDir+"/confg.txt"); //file with settings
    /**
     * Whitespace-separated wallpaper command in which each "%p" is replaced by the downloaded
     * file's path.
     */
    private String sSetWallCmd = ""; // cmd to set wallpaper
    /**
     * When true, downloadWall runs sSetWallCmd after a successful download.
     */
    private boolean bSetWall = false;
    /**
     * Local version number, compared with the integer the update check fetches.
     */
    public static int AppVer = 101;

    //Constructor
    public mainWindow() {
        
        // Components must exist before the settings load, because StartupLoadSettings fills the
        // combo box and text fields created here.
        initComponents();
        
        //set application icon
        ImageIcon appIcon = new javax.swing.ImageIcon(getClass().getResource("/valvinor/valvinorIcon.png")); // NOI18N
        // The progress bar is hidden before settings load; the click handlers treat it being
        // visible as a download in progress.
        this.setIconImage(appIcon.getImage());
        
        //hid progress bar
        jBar.setVisible(false);
        
        //load settings
        StartupLoadSettings();
    }

    /** This method is called from within the constructor to
     * initialize the form.
     */
    @SuppressWarnings("unchecked")
    // <editor-fold defaultstate="collapsed" desc="Generated Code">//GEN-BEGIN:initComponents
    private void initComponents() {

        // Builds and lays out all widgets; the texts set here are placeholders that
        // StartupLoadSettings overwrites.
        jComboBox2 = new javax.swing.JComboBox();
        lblTop = new javax.swing.JLabel();
        jTabbedPane1 = new javax.swing.JTabbedPane();
        jPanel1 = new javax.swing.JPanel();
        jLabel2 = new javax.swing.JLabel();
        jLabel3 = new javax.swing.JLabel();
        jLabel5 = new javax.swing.JLabel();
        jLabel4 = new javax.swing.JLabel();
        jLabel6 = new javax.swing.JLabel();
        jLabel7 = new javax.swing.JLabel();
        btnPrev = new javax.swing.JButton();
        cmbCatList = new javax.swing.JComboBox();
        btnNext = new javax.swing.JButton();
        btnRefresh = new javax.swing.JButton();
        jPanel2 = new javax.swing.JPanel();
        jLabel8 = new javax.swing.JLabel();
        txtDownDir = new javax.swing.JTextField();
        chkSetWall = new javax.swing.JCheckBox();
        jLabel9 = new javax.swing.JLabel();
        txtWallCmd = new javax.swing.JTextField();
        btnSave = new javax.swing.JButton();
        btnAbout = new javax.swing.JButton();
        btnUpdate = new javax.swing.JButton();
        btnHelp = new javax.swing.JButton();
        jBar = new javax.swing.JProgressBar();

        jComboBox2.setModel(new javax.swing.DefaultComboBoxModel(new String[] { "Item 1", "Item 2", "Item 3", "Item 4" }));

        // Closing the window ends the program; the closing listener below still runs first, so the
        // last category is saved.
        setDefaultCloseOperation(javax.swing.WindowConstants.EXIT_ON_CLOSE);
        setTitle("ACME Valvinor");
        setResizable(false);
        // Opening the window triggers the first fetch, and closing it stores the selected category
        // index.
        addWindowListener(new java.awt.event.WindowAdapter() {
            public void windowClosing(java.awt.event.WindowEvent evt) {
                formWindowClosing(evt);
            }
            public void windowOpened(java.awt.event.WindowEvent evt) {
                formWindowOpened(evt);
            }
        });

        lblTop.setIcon(new javax.swing.ImageIcon(getClass().getResource("/valvinor/valvinorTop.png"))); // NOI18N

        // The two tabs, browsing and settings, sit below their content.
        jTabbedPane1.setTabPlacement(javax.swing.JTabbedPane.BOTTOM);

        jLabel2.setHorizontalAlignment(javax.swing.SwingConstants.CENTER);
        // Each of the six thumbnail labels has its own click handler, which picks one fixed offset
        // from curImgCount.
        jLabel2.addMouseListener(new java.awt.event.MouseAdapter() {
            public void mouseClicked(java.awt.event.MouseEvent evt) {
                jLabel2MouseClicked(evt);
            }
        });

        jLabel3.setHorizontalAlignment(javax.swing.SwingConstants.CENTER);
        jLabel3.addMouseListener(new java.awt.event.MouseAdapter() {
            public void mouseClicked(java.awt.event.MouseEvent evt) {
                jLabel3MouseClicked(evt);
            }
        });

        jLabel5.setHorizontalAlignment(javax.swing.SwingConstants.CENTER);
        jLabel5.addMouseListener(new java.awt.event.MouseAdapter() {
            public void mouseClicked(java.awt.event.MouseEvent evt) {
                jLabel5MouseClicked(evt);
            }
        });

        jLabel4.setHorizontalAlignment(javax.swing.SwingConstants.CENTER);
        jLabel4.addMouseListener(new java.awt.event.MouseAdapter() {
            public void mouseClicked(java.awt.event.MouseEvent evt) {
                jLabel4MouseClicked(evt);
            }
        });

        jLabel6.setHorizontalAlignment(javax.swing.SwingConstants.CENTER);
        jLabel6.addMouseListener(new java.awt.event.MouseAdapter() {
            public void mouseClicked(java.awt.event.MouseEvent evt) {
                jLabel6MouseClicked(evt);
            }
        });

        jLabel7.setHorizontalAlignment(javax.swing.SwingConstants.CENTER);
        jLabel7.addMouseListener(new java.awt.event.MouseAdapter() {
            public void mouseClicked(java.awt.event.MouseEvent evt) {
                jLabel7MouseClicked(evt);
            }
        });

        btnPrev.setText("<");
        // Paging is off until the first fetch succeeds; the refresh handler then turns Next on.
        btnPrev.setEnabled(false);
        btnPrev.addMouseListener(new java.awt.event.MouseAdapter() {
            public void mouseClicked(java.awt.event.MouseEvent evt) {
                btnPrevMouseClicked(evt);
            }
        });

        btnNext.setText(">");
        btnNext.setEnabled(false);
        btnNext.addMouseListener(new java.awt.event.MouseAdapter() {
            public void mouseClicked(java.awt.event.MouseEvent evt) {
                btnNextMouseClicked(evt);
            }
        });

        // This button clears all loaded thumbnails and fetches page 0 of the selected category.
        btnRefresh.setIcon(new javax.swing.ImageIcon(getClass().getResource("/valvinor/search-32x32.png"))); // NOI18N
        btnRefresh.addMouseListener(new java.awt.event.MouseAdapter() {
            public void mouseClicked(java.awt.event.MouseEvent evt) {
                btnRefreshMouseClicked(evt);
            }
        });

        GroupLayout jPanel1Layout = new GroupLayout(jPanel1);
        jPanel1.setLayout(jPanel1Layout);
        // Three columns of thumbnails: jLabel2 over jLabel3, jLabel5 with jLabel4, then jLabel6
        // and jLabel7; the paging row spans the same width below.
        jPanel1Layout.setHorizontalGroup(
            jPanel1Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(jPanel1Layout.createSequentialGroup()
                .addContainerGap()
                .addGroup(jPanel1Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addGroup(jPanel1Layout.createSequentialGroup()
                        .addComponent(btnPrev, GroupLayout.PREFERRED_SIZE, 129, GroupLayout.PREFERRED_SIZE)
                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                        .addComponent(cmbCatList, 0, 246, Short.MAX_VALUE)
                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                        .addComponent(btnRefresh)
                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                        .addComponent(btnNext, GroupLayout.PREFERRED_SIZE, 127, GroupLayout.PREFERRED_SIZE))
                    .addGroup(jPanel1Layout.createSequentialGroup()
                        .addGroup(jPanel1Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                            .addComponent(jLabel2, GroupLayout.PREFERRED_SIZE, 181, GroupLayout.PREFERRED_SIZE)
                            .addComponent(jLabel3, GroupLayout.PREFERRED_SIZE, 181, GroupLayout.PREFERRED_SIZE))
                        .addGap(7, 7, 7)
                        .addGroup(jPanel1Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                            .addComponent(jLabel5, GroupLayout.PREFERRED_SIZE, 190, GroupLayout.PREFERRED_SIZE)
                            .addComponent(jLabel4, GroupLayout.PREFERRED_SIZE, 190, GroupLayout.PREFERRED_SIZE))
                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                        .addGroup(jPanel1Layout.createParallelGroup(GroupLayout.Alignment.TRAILING, false)
                            .addComponent(jLabel6, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                            .addComponent(jLabel7, GroupLayout.PREFERRED_SIZE, 171, GroupLayout.PREFERRED_SIZE))))
                .addContainerGap())
        );
        // Rows are 110 pixels high: the top row holds jLabel2, jLabel4, jLabel6 and the bottom row
        // jLabel3, jLabel5, jLabel7, so the six thumbnails run column by column.
        jPanel1Layout.setVerticalGroup(
            jPanel1Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(jPanel1Layout.createSequentialGroup()
                .addContainerGap()
                .addGroup(jPanel1Layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                    .addComponent(jLabel2, GroupLayout.PREFERRED_SIZE, 110, GroupLayout.PREFERRED_SIZE)
                    .addComponent(jLabel4, GroupLayout.PREFERRED_SIZE, 110, GroupLayout.PREFERRED_SIZE)
                    .addComponent(jLabel6, GroupLayout.PREFERRED_SIZE, 110, GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(jPanel1Layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                    .addComponent(jLabel7, GroupLayout.PREFERRED_SIZE, 110, GroupLayout.PREFERRED_SIZE)
                    .addComponent(jLabel3, GroupLayout.PREFERRED_SIZE, 110, GroupLayout.PREFERRED_SIZE)
                    .addComponent(jLabel5, GroupLayout.PREFERRED_SIZE, 110, GroupLayout.PREFERRED_SIZE))
                .addGap(39, 39, 39)
                .addGroup(jPanel1Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addGroup(jPanel1Layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                        .addComponent(cmbCatList, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                        .addComponent(btnPrev, GroupLayout.PREFERRED_SIZE, 34, GroupLayout.PREFERRED_SIZE)
                        .addComponent(btnRefresh, GroupLayout.PREFERRED_SIZE, 34, GroupLayout.PREFERRED_SIZE))
                    .addComponent(btnNext, GroupLayout.PREFERRED_SIZE, 34, GroupLayout.PREFERRED_SIZE))
                .addGap(39, 39, 39))
        );
        // First tab: the thumbnail grid and the category and paging controls.
        jTabbedPane1.addTab("Get Wallpapers", jPanel1);

        jLabel8.setText("Wallpaper Download Folder:");

        // Replaced by the saved download directory during StartupLoadSettings.
        txtDownDir.setText("jTextField1");

        chkSetWall.setText("Set downloaded image as Wallpaper");
        chkSetWall.addMouseListener(new java.awt.event.MouseAdapter() {
            public void mouseClicked(java.awt.event.MouseEvent evt) {
                chkSetWallMouseClicked(evt);
            }
        });

        // The label tells users that %p stands for the image path; downloadWall makes that
        // replacement.
        jLabel9.setText("Command to set Wallpaper (%p is the path to the downloaded image)");

        txtWallCmd.setText("jTextField1");

        btnSave.setText("Save");
        btnSave.addMouseListener(new java.awt.event.MouseAdapter() {
            public void mouseClicked(java.awt.event.MouseEvent evt) {
                btnSaveMouseClicked(evt);
            }
        });

        GroupLayout jPanel2Layout = new GroupLayout(jPanel2);
        jPanel2.setLayout(jPanel2Layout);
        jPanel2Layout.setHorizontalGroup(
            jPanel2Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(jPanel2Layout.createSequentialGroup()
                .addContainerGap()
                .addGroup(jPanel2Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addComponent(txtDownDir, GroupLayout.DEFAULT_SIZE, 585, Short.MAX_VALUE)
                    .addComponent(jLabel8)
                    .addComponent(chkSetWall)
                    .addGroup(GroupLayout.Alignment.TRAILING, jPanel2Layout.createSequentialGroup()
                        .addGap(49, 49, 49)
                        .addGroup(jPanel2Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                            .addComponent(txtWallCmd, GroupLayout.DEFAULT_SIZE, 536, Short.MAX_VALUE)
                            .addComponent(jLabel9)))
                    .addComponent(btnSave, GroupLayout.Alignment.TRAILING, GroupLayout.PREFERRED_SIZE, 80, GroupLayout.PREFERRED_SIZE))
                .addContainerGap())
        );
        jPanel2Layout.setVerticalGroup(
            jPanel2Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(jPanel2Layout.createSequentialGroup()
                .addGap(78, 78, 78)
                .addComponent(jLabel8)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(txtDownDir, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addGap(38, 38, 38)
                .addComponent(chkSetWall)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(jLabel9)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(txtWallCmd, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED, 77, Short.MAX_VALUE)
                .addComponent(btnSave)
                .addContainerGap())
        );
        jTabbedPane1.addTab("Settings", jPanel2);

        btnAbout.setIcon(new javax.swing.ImageIcon(getClass().getResource("/valvinor/favorites-32x32.png"))); // NOI18N
        btnAbout.setText("About");
        btnAbout.addMouseListener(new java.awt.event.MouseAdapter() {
            public void mouseClicked(java.awt.event.MouseEvent evt) {
                btnAboutMouseClicked(evt);
            }
        });

        btnUpdate.setIcon(new javax.swing.ImageIcon(getClass().getResource("/valvinor/download-32x32.png"))); // NOI18N
        btnUpdate.setText("Update");
        btnUpdate.addMouseListener(new java.awt.event.MouseAdapter() {
            public void mouseClicked(java.awt.event.MouseEvent evt) {
                btnUpdateMouseClicked(evt);
            }
        });

        btnHelp.setIcon(new javax.swing.ImageIcon(getClass().getResource("/valvinor/help-32x32.png"))); // NOI18N
        btnHelp.addMouseListener(new java.awt.event.MouseAdapter() {
            public void mouseClicked(java.awt.event.MouseEvent evt) {
                btnHelpMouseClicked(evt);
            }
        });

        // Main layout: banner on top, tabs in the middle, progress bar and the Help, Update and
        // About buttons along the bottom.
        GroupLayout layout = new GroupLayout(getContentPane());
        getContentPane().setLayout(layout);
        layout.setHorizontalGroup(
            layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addContainerGap()
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addComponent(jTabbedPane1, GroupLayout.DEFAULT_SIZE, 610, Short.MAX_VALUE)
                    .addComponent(lblTop, GroupLayout.Alignment.CENTER)
                    .addGroup(GroupLayout.Alignment.TRAILING, layout.createSequentialGroup()
                        .addComponent(jBar, GroupLayout.DEFAULT_SIZE, 315, Short.MAX_VALUE)
                        .addGap(18, 18, 18)
                        .addComponent(btnHelp)
                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                        .addComponent(btnUpdate)
                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                        .addComponent(btnAbout)
                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)))
                .addContainerGap())
        );
        // The tab area has a fixed height of 360 and the banner takes the remaining height.
        layout.setVerticalGroup(
            layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(GroupLayout.Alignment.TRAILING, layout.createSequentialGroup()
                .addContainerGap()
                .addComponent(lblTop, GroupLayout.DEFAULT_SIZE, 31, Short.MAX_VALUE)
                .addGap(18, 18, 18)
                .addComponent(jTabbedPane1, GroupLayout.PREFERRED_SIZE, 360, GroupLayout.PREFERRED_SIZE)
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addGroup(layout.createSequentialGroup()
                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                        .addGroup(layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                            .addComponent(btnHelp, GroupLayout.PREFERRED_SIZE, 34, GroupLayout.PREFERRED_SIZE)
                            .addComponent(btnUpdate, GroupLayout.PREFERRED_SIZE, 34, GroupLayout.PREFERRED_SIZE)
                            .addComponent(btnAbout, GroupLayout.PREFERRED_SIZE, 34, GroupLayout.PREFERRED_SIZE)))
                    .addGroup(layout.createSequentialGroup()
                        .addGap(17, 17, 17)
                        .addComponent(jBar, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)))
                .addContainerGap())
        );
        // Sizes the window to the layout's preferred sizes; with resizing off, this size stays
        // fixed.
        pack();
    }// </editor-fold>//GEN-END:initComponents

/**
 * Runs on the event thread, so the window is unresponsive while the version text is fetched.
 */
private void btnUpdateMouseClicked(java.awt.event.MouseEvent evt) {//GEN-FIRST:event_btnUpdateMouseClicked
    // The remote file holds a bare integer and newlines are stripped before parsing. An equal
    // number reports no update; any other reply, such as an error text, is shown as an error.
    String reply = inet.getHtmlToString("http://www.acme.example/updates/valvinor.txt");
    // A reply of "102\n" becomes 102, which is above 101 and reports a newer version.
    int newver;
    try {
        newver = Integer.valueOf(reply.replace("\n", ""));
    } catch (NumberFormatException ex) {
        JOptionPane.showMessageDialog(null, "Unable to complete your request.\n\n"+reply, "Error", JOptionPane.INFORMATION_MESSAGE);
        return;
    }
    // Only a strictly greater remote number counts as newer.
    if ( newver > AppVer ) {
        JOptionPane.showMessageDialog(null, "There is a newer version! Please goto www.acme.example to get it.");
    } else{
        JOptionPane.showMessageDialog(null, "There is no newer version available.");
    }
}//GEN-LAST:event_btnUpdateMouseClicked

/**
 * Paging runs off the event thread; both buttons are off during the load so a second click can't
 * start a parallel page change.
 */
private void btnPrevMouseClicked(java.awt.event.MouseEvent evt) {//GEN-FIRST:event_btnPrevMouseClicked
    //make sure we don't get interrupted
    Thread downThread = new Thread(new Runnable() {

        // Steps back one page of six thumbnails.
        public void run() {
            //disable buttons
            btnNext.setEnabled(false);
            btnPrev.setEnabled(false);
            //refresh pics
            refreshPics(false);
            //enable buttons
            btnNext.setEnabled(true);
            // Both buttons come back on after the step, even when refreshPics turned Prev off at
            // the first page.
            btnPrev.setEnabled(true);
        }
    });
    downThread.start();
}//GEN-LAST:event_btnPrevMouseClicked

/**
 * Shows the next or previous six thumbnails and moves curImgCount by six. Forward, it first
 * fetches another listing page when the next six are not all loaded, then calls itself once more.
 * It returns false only when that fetch fails.
 */
public boolean refreshPics(boolean forward){
    // The bar counts the six thumbnails, one step each.
    jBar.setMaximum(6);
    jBar.setValue(0);
    jBar.setVisible(true);
    if (forward){
        //if reached end of Vector, get more pics from next page
        if (curImgCount + 6 >= vURL.size()){
            //download next pic page
            boolean updated = this.updateInfoVectors(++curPage);
            // After a successful fetch the recursion checks the bound again; with 24 entries and
            // curImgCount 23, page 1 brings the size to 48 and 24 to 29 are shown.
            if (updated){
                //refresh pictures
                return this.refreshPics(true);
            }else{
                jBar.setVisible(false);
                JOptionPane.showMessageDialog(null, "Unable to complete your request.\n\n"+sFetchErr, "Error", JOptionPane.INFORMATION_MESSAGE);
                return false;
            }
        }
        // Each label gets thumbnail curImgCount+1 through +6, so from -1 the labels show indexes 0
        // to 5.
        inet.setNetImgToLabel(String.valueOf(vThumb.elementAt(curImgCount+1)), jLabel2);
        jBar.setValue(1);
        inet.setNetImgToLabel(String.valueOf(vThumb.elementAt(curImgCount+2)), jLabel3);
        jBar.setValue(2);
        inet.setNetImgToLabel(String.valueOf(vThumb.elementAt(curImgCount+3)), jLabel4);
        jBar.setValue(3);
        inet.setNetImgToLabel(String.valueOf(vThumb.elementAt(curImgCount+4)), jLabel5);
        jBar.setValue(4);
        inet.setNetImgToLabel(String.valueOf(vThumb.elementAt(curImgCount+5)), jLabel6);
        jBar.setValue(5);
        inet.setNetImgToLabel(String.valueOf(vThumb.elementAt(curImgCount+6)), jLabel7);
        jBar.setValue(6);
        // After the move, jLabel2 holds curImgCount-5 and jLabel7 holds curImgCount, the offsets
        // the click handlers use.
        curImgCount += 6;
        btnPrev.setEnabled(true);
    } else { //backwards
        // Going back needs a full earlier page, so curImgCount must be at least 6; from 11 the
        // labels show 0 to 5 and curImgCount becomes 5.
        if (curImgCount-6 > -1) {
            // The labels take curImgCount-11 through curImgCount-6, one page below what is shown.
            inet.setNetImgToLabel(String.valueOf(vThumb.elementAt(curImgCount-5-6)), jLabel2);
            jBar.setValue(1);
            inet.setNetImgToLabel(String.valueOf(vThumb.elementAt(curImgCount-4-6)), jLabel3);
            jBar.setValue(2);
            inet.setNetImgToLabel(String.valueOf(vThumb.elementAt(curImgCount-3-6)), jLabel4);
            jBar.setValue(3);
            inet.setNetImgToLabel(String.valueOf(vThumb.elementAt(curImgCount-2-6)), jLabel5);
            jBar.setValue(4);
            inet.setNetImgToLabel(String.valueOf(vThumb.elementAt(curImgCount-1-6)), jLabel6);
            jBar.setValue(5);
            inet.setNetImgToLabel(String.valueOf(vThumb.elementAt(curImgCount-6)), jLabel7);
            jBar.setValue(6);
            curImgCount -= 6;
        } else {
            // At the first page the step does nothing but turn Prev off.
            btnPrev.setEnabled(false);
        }
    }
    // Hiding the bar clears the busy signal the thumbnail click handlers check.
    jBar.setVisible(false);
    return true;
}

/**
 * Fetches one listing page of the selected category and appends each wallpaper link and its
 * thumbnail to vURL and vThumb. It returns false when the reply starts with an error marker or
 * holds neither link form. Earlier entries are kept, so callers clear the vectors before fetching
 * page 0.
 */
public boolean updateInfoVectors(int iPage){
    // url of the selected category
    String daUrl = String.valueOf(vCat.elementAt(cmbCatList.getSelectedIndex()));
    // set page number
    daUrl = (daUrl+"&offset="+String.valueOf(iPage*24));
    // get the html code
    String htmlDoc=inet.getHtmlToString(daUrl);
    // Also saves the page under the working directory, passing the progress bar along with it.
    inet.getHTTPfile(daUrl, sCurDir+"/hey.htm", jBar);
    //check for errors
    String sErr = htmlDoc.substring(0, 3);
    // A reply starting with "err" in any case is an error message, not HTML. It is kept in
    // sFetchErr for the error dialogs.
    if (sErr.equalsIgnoreCase("err")){
        sFetchErr = htmlDoc;
        return false;
    }
    // Newlines are removed so the tag searches match across line breaks.
    htmlDoc = htmlDoc.replaceAll("\n", "");
    
    // Thumbnail URLs come from the first src attribute after each link.
    String HTMLtagImg = "src=\"";
    //2 possible HTML tags for url
    String HTMLtagURL = "<span class=\"shadow\"><a  href=\"";
    String HTMLtagURL2 = "<span class=\"shadow\"><a href=\"";
    
    //get all images found in the searched page...
    //search the html code for HTMLtagURL
    int fOthers = htmlDoc.indexOf(HTMLtagURL);
    // The second form has a single space before href; the page is checked for the two-space form
    // first.
    if (fOthers==-1) fOthers = htmlDoc.indexOf(HTMLtagURL2);
    if (fOthers==-1){
        JOptionPane.showMessageDialog(null, "Error while trying to analyze the list of wallpapers.");
        return false;
    }
    // From here the loop searches the form that was found and uses its length for the offsets.
    // For each link, the URL runs from after the tag to the next quote. The search for that quote
    // starts one character in, so the URL is at least one character long. The thumbnail is the
    // first src value after the URL, so each pass adds one entry to each vector and they stay
    // index-aligned.
    int iStart = 0;
    int iEnd = 0;
    String sCut;
    //urls can be either of the 2 HTMLtagURL so make sure the right one is used
    if (htmlDoc.indexOf(HTMLtagURL) == -1) HTMLtagURL = HTMLtagURL2;
    //search for all URLs..
    while (fOthers != -1){
        //search for urls of wallpapers and add them to vector
        iStart = fOthers;
        //get the next char " which is end of the url
        iEnd = htmlDoc.indexOf("\"",iStart+HTMLtagURL.length()+1);
        //extract the url
        sCut = htmlDoc.substring(iStart+HTMLtagURL.length(), iEnd);
        //add it to array list
        vURL.add(sCut);
        
        //search for thumb images and add them to vector
        iStart = htmlDoc.indexOf(HTMLtagImg, iEnd+1);
        // The thumbnail URL runs from just after src=" to the next quote.
        iEnd = htmlDoc.indexOf("\"", iStart+HTMLtagImg.length());
        //extract the url
        sCut = htmlDoc.substring(iStart+HTMLtagImg.length(), iEnd);
        //add it to array list
        vThumb.add(sCut);
        
        //search for next wp
        fOthers = htmlDoc.indexOf(HTMLtagURL, iEnd+1);
    }
    // The vectors stay index-aligned even when no more links follow, because the loop adds to both
    // in the same pass.
    return true;
}

/**
 * Downloads the full-size image linked from a wallpaper page into sDownDir, then may run the
 * wallpaper command. It shows a dialog and returns on each failure, hiding the bar first. On
 * success the bar stays visible and the click handlers hide it.
 */
public void downloadWall(String pageUrl){
    jBar.setVisible(true);
    //get html code of the page
    String htmlDoc=inet.getHtmlToString(pageUrl);
    //find download link
    String HTMLtagDown = "Download";
    // Only the first "Download" on the page is used.
    int DownloadFound = htmlDoc.indexOf(HTMLtagDown);
    int URLstart = 0;
    if (DownloadFound != -1){
        // The link is expected as ...="URL">Download. Starting four characters back skips the
        // closing quote, the '>' and the URL's last character, so the backward scan stops at the
        // opening quote.
        URLstart = DownloadFound - 4;
        while (URLstart > 0 && htmlDoc.charAt(URLstart) != '"'){
            URLstart--;
        }
        // A quote at index 0 is also treated as not found, because the scan stops at 0 either way.
        if (URLstart <= 0){
            jBar.setVisible(false);
            JOptionPane.showMessageDialog(null, "Error while trying to find the url of the wallpaper.");
            return;
        }
        // In "href="x/a.jpg">Download" the slice runs from after the opening quote to before the
        // closing one, giving "x/a.jpg".
        String wallpaperUrl = htmlDoc.substring(URLstart+1, DownloadFound-2);
        // Scans back from the last character to the final '/', and the file name is everything
        // after it. "h/w/a.jpg" yields "a.jpg"; a link without '/' is the name as a whole.
        int lastSlashPos = wallpaperUrl.length() - 1;
        while (lastSlashPos >= 0 && wallpaperUrl.charAt(lastSlashPos) != '/'){
            lastSlashPos--;
        }
        String filename = wallpaperUrl.substring(lastSlashPos+1, wallpaperUrl.length());
        //download the wallpaper
        String fullPath = (sDownDir+"/"+filename);
        // The name must not leave the download folder; a name of ".." or an empty name from a link
        // ending in '/' normalizes to a path whose parent is not sDownDir.
        if (!isFileInFolder(sDownDir+"/", fullPath)){
            jBar.setVisible(false);
            JOptionPane.showMessageDialog(null, "Error while trying to find the file name of the wallpaper.");
            return;
        }
        // The download error text comes from inet.errDesc, which the call is expected to set.
        if (!inet.getHTTPfile(wallpaperUrl, fullPath, jBar)){
            jBar.setVisible(false);
            JOptionPane.showMessageDialog(null, "Error while trying to download the wallpaper.\n\n"+inet.errDesc);
            return;
        }
        //set wallpaper if option set
        if (bSetWall){
            //execute cmd, the path is inserted per argument so it can't add arguments
            try{
                // The command "setbg -f %p" with the path "/p/My Pics/a.jpg" becomes the three
                // arguments setbg, -f and "/p/My Pics/a.jpg", so spaces in the path stay inside
                // one argument.
                String[] command = sSetWallCmd.trim().split("\\s+");
                for (int i = 0; i < command.length; i++){
                    command[i] = command[i].replace("%p", fullPath);
                }
                // The process is started and not waited on; its exit status is not checked, and
                // only a failure to start is shown.
                Runtime.getRuntime().exec(command);
            }catch(IOException ex){
                JOptionPane.showMessageDialog(null, "Error while trying to set the wallpaper.\n\n"+ex.getMessage());
            }
        }
    }else{
        jBar.setVisible(false);
        JOptionPane.showMessageDialog(null, "Error while trying to find the Download url of the wallpaper.");
        return;
    }
}

/**
 * True only when path's normalized parent equals the normalized folder, so a file directly inside
 * folder passes and one that escapes it through ".." does not. A path the platform cannot parse
 * counts as outside.
 */
private boolean isFileInFolder(String folder, String path){
    try {
        java.nio.file.Path base = java.nio.file.Paths.get(folder).toAbsolutePath().normalize();
        java.nio.file.Path target = java.nio.file.Paths.get(path).toAbsolutePath().normalize();
        // A path at the file-system root has no parent, so the comparison is false for it.
        return base.equals(target.getParent());
    } catch (java.nio.file.InvalidPathException ex) {
        return false;
    }
}

/**
 * Reads each setting key on its own, so one missing key does not stop the others. A
 * FileNotFoundException or Error from a lookup marks that setting as absent. Absent settings are
 * written back with a default at the end, except the last category, which is then just not
 * restored.
 */
public void StartupLoadSettings(){
    //load categories from db file
    int total;
    try {
        // "Categories" holds the count N, and keys Cat1 to CatN hold the entries.
        total = Integer.valueOf(txtSettings.LoadSetting(sDB, "Categories"));
        String line;
        String name;
        String url;
        for (int i=1; i<=total; i++) {
            // get name of cat and url
            line = txtSettings.LoadSetting(sDB, "Cat"+String.valueOf(i));
            // Each entry is "name|url" split at the first '|': "Nature|u" gives the name "Nature"
            // and the URL "u"; any further '|' stays in the URL.
            int sep = line.indexOf("|");
            name = line.substring(0, sep);
            url = line.substring(sep+1, line.length());
            //add it to combobox
            cmbCatList.addItem(name);
            // Adding to the combo and to vCat in the same step keeps the two index-aligned for
            // updateInfoVectors.
            vCat.add(url);
        }
    } catch (FileNotFoundException ex) {
        ex.printStackTrace();
    } catch (IOException ex) {
        ex.printStackTrace();
    } catch (Error ex) {
        ex.printStackTrace();
    }
    //last selected categoy saved
    boolean bLastCat = true;
    try {
        // The saved index is the one formWindowClosing stored.
        int no = Integer.valueOf(txtSettings.LoadSetting(sDB, "Last Cat"));
        cmbCatList.setSelectedIndex(no);
    } catch (FileNotFoundException ex) {
        bLastCat = false;
    } catch (IOException ex) {
        ex.printStackTrace();
    } catch (Error ex) {
        bLastCat = false;
    }
    //download direcotry
    boolean bDownDir = true;
    try {
        // The stored directory is used as is; btnSave strips the trailing separator before storing
        // it.
        sDownDir = txtSettings.LoadSetting(sDB, "Download Dir");
        txtDownDir.setText(sDownDir);
    } catch (FileNotFoundException ex) {
        bDownDir = false;
    } catch (IOException ex) {
        ex.printStackTrace();
    } catch (Error ex) {
        bDownDir = false;
    }
    //set wallpaper after download
    boolean bSet = true;
    try {
        String inVal = txtSettings.LoadSetting(sDB, "Set Wallpaper");
        // Only "true" in any case turns the option on; the "0" written as default and any other
        // value turn it off.
        if (inVal.compareToIgnoreCase("true")==0){
            bSetWall = true;
            chkSetWall.setSelected(true);
            txtWallCmd.setEnabled(true);
        }else{
            bSetWall = false;
            chkSetWall.setSelected(false);
            txtWallCmd.setEnabled(false);
        }
    } catch (FileNotFoundException ex) {
        bSet = false;
    } catch (IOException ex) {
        ex.printStackTrace();
    } catch (Error ex) {
        bSet = false;
    }
    //command to set wallpaper
    boolean bCmdFound = true;
    try {
        sSetWallCmd = txtSettings.LoadSetting(sDB, "Set Wallpaper Cmd");
        txtWallCmd.setText(sSetWallCmd);
    } catch (FileNotFoundException ex) {
        bCmdFound = false;
    } catch (IOException ex) {
        ex.printStackTrace();
    } catch (Error ex) {
        bCmdFound = false;
    }
    //check all settings
    try {
        // Defaults: the working directory as download folder, the option off, and a desktop
        // command with %p as the wallpaper command.
        if (!bDownDir){
            txtSettings.SaveSetting(sDB, "Download Dir", sCurDir);
            sDownDir = sCurDir;
            txtDownDir.setText(sDownDir);
        }
        if (!bSet){
            // Stored as "0", which the load above reads as off.
            txtSettings.SaveSetting(sDB, "Set Wallpaper", "0");
            bSetWall = false;
            chkSetWall.setSelected(bSetWall);
            txtWallCmd.setEnabled(false);
        }
        if (!bCmdFound){
            // The default command ends in %p, so the image path becomes its last argument.
            String defaultCmd = "gconftool -s --type=string /desktop/gnome/background/picture_filename %p";
            txtSettings.SaveSetting(sDB, "Set Wallpaper Cmd", defaultCmd);
            txtWallCmd.setText(defaultCmd);
            sSetWallCmd = defaultCmd;
        }
    } catch (FileNotFoundException ex) {
        ex.printStackTrace();
    } catch (IOException ex) {
        ex.printStackTrace();
    } catch (Error ex) {
        ex.printStackTrace();
    }
}

/**
 * Steps forward one page on a new thread, fetching more listing pages as needed; both buttons are
 * off until it ends.
 */
private void btnNextMouseClicked(java.awt.event.MouseEvent evt) {//GEN-FIRST:event_btnNextMouseClicked
    //make sure we don't get interrupted
    Thread downThread = new Thread(new Runnable() {

        public void run() {
            //disable buttons
            btnNext.setEnabled(false);
            btnPrev.setEnabled(false);
            //refresh pics
            refreshPics(true);
            //enable buttons
            btnNext.setEnabled(true);
            btnPrev.setEnabled(true);
        }
    });
    downThread.start();
}//GEN-LAST:event_btnNextMouseClicked

/**
 * Restarts browsing for the selected category: clears loaded links, resets the position to before
 * the first thumbnail and the page to 0, then fetches and shows the first six.
 */
private void btnRefreshMouseClicked(java.awt.event.MouseEvent evt) {//GEN-FIRST:event_btnRefreshMouseClicked
    //make sure we don't get interrupted
    Thread refThread = new Thread(new Runnable() {
        public void run() {
            //clear vectors
            vURL.clear();
            vThumb.clear();
            //reset image position
            curImgCount = -1;
            curPage = 0;
            // vCat is not cleared; only the thumbnail and link vectors are reloaded.
            boolean bUpdate = updateInfoVectors(0);
            // After the first six, Next is on and Prev is off, since there is no earlier page.
            if (bUpdate){
                //refresh pics
                refreshPics(true);
                //enable buttons
                btnNext.setEnabled(true);
                btnPrev.setEnabled(false);
            }else{
                JOptionPane.showMessageDialog(null, "Unable to complete your request.\n\n"+sFetchErr, "Error", JOptionPane.INFORMATION_MESSAGE);
            }
        }
    });
    refThread.start();
}//GEN-LAST:event_btnRefreshMouseClicked

private void btnAboutMouseClicked(java.awt.event.MouseEvent evt) {//GEN-FIRST:event_btnAboutMouseClicked
    // The dialog is modal, so show() returns when it is closed.
    javax.swing.JDialog aboutWin = new aboutWindow(this, true);
    aboutWin.setLocationRelativeTo(this);
    aboutWin.show();
}//GEN-LAST:event_btnAboutMouseClicked

private void btnHelpMouseClicked(java.awt.event.MouseEvent evt) {//GEN-FIRST:event_btnHelpMouseClicked
    try {
        // Opens the help page in the system browser; failures are only printed.
        java.awt.Desktop.getDesktop().browse(new java.net.URI("http://www.acme.example/valvinor.htm"));
    } catch (URISyntaxException e1) {
        e1.printStackTrace();
    } catch (IOException e2) {
        e2.printStackTrace();
    }
}//GEN-LAST:event_btnHelpMouseClicked

/**
 * Reuses the refresh handler for the first fetch; the handler does not use its event, so null is
 * passed.
 */
private void formWindowOpened(java.awt.event.WindowEvent evt) {//GEN-FIRST:event_formWindowOpened
    //get pictures
    this.btnRefreshMouseClicked(null);
}//GEN-LAST:event_formWindowOpened

private void formWindowClosing(java.awt.event.WindowEvent evt) {//GEN-FIRST:event_formWindowClosing
    try {  //Save settings
        // Stores the combo index, which is -1 when nothing is selected; the next startup passes
        // the stored value back to setSelectedIndex.
        txtSettings.SaveSetting(sDB, "Last Cat", String.valueOf(cmbCatList.getSelectedIndex()));
    } catch (FileNotFoundException ex) {
        ex.printStackTrace();
    } catch (IOException ex) {
        ex.printStackTrace();
    }
}//GEN-LAST:event_formWindowClosing

/**
 * The command field is editable only while the option is ticked; the option itself is stored only
 * on Save.
 */
private void chkSetWallMouseClicked(java.awt.event.MouseEvent evt) {//GEN-FIRST:event_chkSetWallMouseClicked
    txtWallCmd.setEnabled(chkSetWall.isSelected());
}//GEN-LAST:event_chkSetWallMouseClicked

/**
 * Stores the three settings only when the folder text names an existing directory. The values in
 * memory change after each store succeeds, so a failed write leaves the later ones unchanged.
 */
private void btnSaveMouseClicked(java.awt.event.MouseEvent evt) {//GEN-FIRST:event_btnSaveMouseClicked
    // check directory
    String downDir = txtDownDir.getText();
    File f = new File(downDir);
    // An empty field is not a directory, so the last-character check below always sees a non-empty
    // string.
    if (f.isDirectory() != true){
        JOptionPane.showMessageDialog(null, "The path you entered is not a Folder.");
    }else{
        try {
            //remove trailing backslash (for nix and win)
            char lastChar = downDir.charAt(downDir.length()-1);
            // Only one trailing separator is removed: "/pics/" becomes "/pics", so downloadWall's
            // "/" joins without doubling.
            if (lastChar == '/' || lastChar == '\\'){
                downDir = downDir.substring(0, downDir.length()-1);
            }
            //save download dir
            txtSettings.SaveSetting(sDB, "Download Dir", downDir);
            txtDownDir.setText(downDir); //if backslash was removed
            sDownDir = downDir;
            //save option setting
            txtSettings.SaveSetting(sDB, "Set Wallpaper", String.valueOf(chkSetWall.isSelected()));
            bSetWall = chkSetWall.isSelected();
            //save set wall cmd
            txtSettings.SaveSetting(sDB, "Set Wallpaper Cmd", txtWallCmd.getText());
            sSetWallCmd = txtWallCmd.getText();
        } catch (FileNotFoundException ex) {
            ex.printStackTrace();
        } catch (IOException ex) {
            ex.printStackTrace();
        }
    }
}//GEN-LAST:event_btnSaveMouseClicked

/**
 * Thumbnail jLabel2 maps to vURL index curImgCount-5; the other five handlers use offsets -4 down
 * to 0 in grid order.
 */
private void jLabel2MouseClicked(java.awt.event.MouseEvent evt) {//GEN-FIRST:event_jLabel2MouseClicked
    // A visible bar means a load or download is running, so the click is ignored.
    if (this.jBar.isVisible()) return;
    Thread downThread = new Thread(new Runnable() {

        public void run() {
            // The download runs on its own thread so the window keeps responding.
            downloadWall(String.valueOf(vURL.elementAt(curImgCount-5)));
            // Hides the bar after a successful download, which downloadWall leaves visible.
            jBar.setVisible(false);
        }
    });
    downThread.start();
}//GEN-LAST:event_jLabel2MouseClicked

/**
 * jLabel4 is the third thumbnail, so it maps to curImgCount-3.
 */
private void jLabel4MouseClicked(java.awt.event.MouseEvent evt) {//GEN-FIRST:event_jLabel4MouseClicked
    if (this.jBar.isVisible()) return;
    Thread downThread = new Thread(new Runnable() {

        public void run() {
            downloadWall(String.valueOf(vURL.elementAt(curImgCount-3)));
            jBar.setVisible(false);
        }
    });
    downThread.start();
}//GEN-LAST:event_jLabel4MouseClicked

/**
 * jLabel3 is the second thumbnail, so it maps to curImgCount-4.
 */
private void jLabel3MouseClicked(java.awt.event.MouseEvent evt) {//GEN-FIRST:event_jLabel3MouseClicked
    if (this.jBar.isVisible()) return;
    Thread downThread = new Thread(new Runnable() {

        public void run() {
            downloadWall(String.valueOf(vURL.elementAt(curImgCount-4)));
            jBar.setVisible(false);
        }
    });
    downThread.start();
}//GEN-LAST:event_jLabel3MouseClicked

/**
 * jLabel5 is the fourth thumbnail, so it maps to curImgCount-2.
 */
private void jLabel5MouseClicked(java.awt.event.MouseEvent evt) {//GEN-FIRST:event_jLabel5MouseClicked
    if (this.jBar.isVisible()) return;
    Thread downThread = new Thread(new Runnable() {

        public void run() {
            downloadWall(String.valueOf(vURL.elementAt(curImgCount-2)));
            jBar.setVisible(false);
        }
    });
    downThread.start();
}//GEN-LAST:event_jLabel5MouseClicked

/**
 * jLabel6 is the fifth thumbnail, so it maps to curImgCount-1.
 */
private void jLabel6MouseClicked(java.awt.event.MouseEvent evt) {//GEN-FIRST:event_jLabel6MouseClicked
    if (this.jBar.isVisible()) return;
    Thread downThread = new Thread(new Runnable() {

        public void run() {
            downloadWall(String.valueOf(vURL.elementAt(curImgCount-1)));
            jBar.setVisible(false);
        }
    });
    downThread.start();
}//GEN-LAST:event_jLabel6MouseClicked

/**
 * jLabel7 is the sixth thumbnail, at curImgCount itself.
 */
private void jLabel7MouseClicked(java.awt.event.MouseEvent evt) {//GEN-FIRST:event_jLabel7MouseClicked
    if (this.jBar.isVisible()) return;
    Thread downThread = new Thread(new Runnable() {

        public void run() {
            downloadWall(String.valueOf(vURL.elementAt(curImgCount)));
            jBar.setVisible(false);
        }
    });
    downThread.start();
}//GEN-LAST:event_jLabel7MouseClicked

    /**
     * Builds the window on the event thread, as Swing requires.
     */
    public static void main(String args[]) {
        java.awt.EventQueue.invokeLater(new Runnable() {

            public void run() {
                //use the native look and feel & fall back to java swing if not available
                String nativeLF = UIManager.getSystemLookAndFeelClassName();
                // The look and feel is set before the window is built so its components use it; on
                // any failure the default look and feel stays.
                try {
                    UIManager.setLookAndFeel(nativeLF);
                } catch (InstantiationException e) {
                } catch (ClassNotFoundException e) {
                } catch (UnsupportedLookAndFeelException e) {
                } catch (IllegalAccessException e) {
                }
                // The constructor loads settings, and showing the window fires windowOpened, which
                // starts the first fetch.
                new mainWindow().setVisible(true);
            }
        });
    }

    // Variables declaration - do not modify//GEN-BEGIN:variables
    private javax.swing.JButton btnAbout;
    private javax.swing.JButton btnHelp;
    private javax.swing.JButton btnNext;
    private javax.swing.JButton btnPrev;
    private javax.swing.JButton btnRefresh;
    private javax.swing.JButton btnSave;
    private javax.swing.JButton btnUpdate;
    private javax.swing.JCheckBox chkSetWall;
    private javax.swing.JComboBox cmbCatList;
    /**
     * Besides showing progress, its visibility is the busy flag that the thumbnail click handlers
     * check.
     */
    private javax.swing.JProgressBar jBar;
    private javax.swing.JComboBox jComboBox2;
    /**
     * jLabel2 through jLabel7 display the six thumbnails; refreshPics sets their images by index.
     */
    private javax.swing.JLabel jLabel2;
    private javax.swing.JLabel jLabel3;
    private javax.swing.JLabel jLabel4;
    private javax.swing.JLabel jLabel5;
    private javax.swing.JLabel jLabel6;
    private javax.swing.JLabel jLabel7;
    private javax.swing.JLabel jLabel8;
    private javax.swing.JLabel jLabel9;
    private javax.swing.JPanel jPanel1;
    private javax.swing.JPanel jPanel2;
    private javax.swing.JTabbedPane jTabbedPane1;
    private javax.swing.JLabel lblTop;
    private javax.swing.JTextField txtDownDir;
    private javax.swing.JTextField txtWallCmd;
    // End of variables declaration//GEN-END:variables
}
