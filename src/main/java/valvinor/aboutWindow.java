/*
 * Builds a small, non-resizable dialog with a bold centred name, a version line and a Close
 * button, and disposes of it when Close is clicked or the window is closed. initComponents
 * creates, lays out and packs the three components. The constructor then replaces the version
 * label's placeholder with mainWindow.AppVer.
 */
package valvinor;

import javax.swing.GroupLayout;
import javax.swing.LayoutStyle;

/** This is the About dialog: the program's name and version.
 */
public class aboutWindow extends javax.swing.JDialog {

    //Constructor
    public aboutWindow(java.awt.Frame parent, boolean modal) {
        super(parent, modal);
        // This has to run before the version text is set, because it creates lblVersion and writes
        // the placeholder text that the next statement replaces.
        initComponents();
        //show the version the Update button compares
        lblVersion.setText("Version " + mainWindow.AppVer);
    }

    /** This method is called from within the constructor to
     * initialize the form.
     */
    @SuppressWarnings("unchecked")
    // <editor-fold defaultstate="collapsed" desc="Generated Code">//GEN-BEGIN:initComponents
    private void initComponents() {

        lblName = new javax.swing.JLabel();
        lblVersion = new javax.swing.JLabel();
        btnClose = new javax.swing.JButton();

        // Closing from the title bar disposes of the dialog, just as the Close button does.
        setDefaultCloseOperation(javax.swing.WindowConstants.DISPOSE_ON_CLOSE);
        setTitle("About");
        setResizable(false);

        lblName.setFont(lblName.getFont().deriveFont(java.awt.Font.BOLD, 16));
        lblName.setHorizontalAlignment(javax.swing.SwingConstants.CENTER);
        lblName.setText("ACME Valvinor");

        lblVersion.setHorizontalAlignment(javax.swing.SwingConstants.CENTER);
        lblVersion.setText("Version");

        btnClose.setText("Close");
        // Only mouse clicks close the dialog: the button gets a MouseListener and no
        // ActionListener, so it needs a press and a release at the same spot.
        btnClose.addMouseListener(new java.awt.event.MouseAdapter() {
            public void mouseClicked(java.awt.event.MouseEvent evt) {
                btnCloseMouseClicked(evt);
            }
        });

        GroupLayout layout = new GroupLayout(getContentPane());
        getContentPane().setLayout(layout);
        // Both labels start at 240 pixels and stretch with the dialog, while the button stays 80
        // pixels wide and centred below them.
        layout.setHorizontalGroup(
            layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addContainerGap()
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.CENTER)
                    .addComponent(lblName, GroupLayout.DEFAULT_SIZE, 240, Short.MAX_VALUE)
                    .addComponent(lblVersion, GroupLayout.DEFAULT_SIZE, 240, Short.MAX_VALUE)
                    .addComponent(btnClose, GroupLayout.PREFERRED_SIZE, 80, GroupLayout.PREFERRED_SIZE))
                .addContainerGap())
        );
        layout.setVerticalGroup(
            layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addGap(18, 18, 18)
                .addComponent(lblName)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(lblVersion)
                .addGap(18, 18, 18)
                .addComponent(btnClose)
                .addContainerGap())
        );
        // Sizes the dialog to the layout's preferred sizes, and the dialog keeps that size because
        // it cannot be resized.
        pack();
    }// </editor-fold>//GEN-END:initComponents

private void btnCloseMouseClicked(java.awt.event.MouseEvent evt) {//GEN-FIRST:event_btnCloseMouseClicked
    dispose();
}//GEN-LAST:event_btnCloseMouseClicked

    // Variables declaration - do not modify//GEN-BEGIN:variables
    private javax.swing.JButton btnClose;
    private javax.swing.JLabel lblName;
    private javax.swing.JLabel lblVersion;
    // End of variables declaration//GEN-END:variables
}
