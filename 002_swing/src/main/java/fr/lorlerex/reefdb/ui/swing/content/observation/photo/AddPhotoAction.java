/*
 * Asks the user for an image file, then hands it to the tab's handler to be added as a photo.
 * prepareAction keeps the chosen file in a field that doAction reads, so the two must run in that
 * order on the same action.
 */
package fr.lorlerex.reefdb.ui.swing.content.observation.photo;

import fr.lorlerex.reefdb.ui.swing.action.AbstractReefDbAction;

import java.io.File;

import javax.imageio.ImageIO;
import javax.swing.JFileChooser;
import javax.swing.filechooser.FileNameExtensionFilter;

import static org.nuiton.i18n.I18n.t;

/**
 * Adds a photo of an image file chosen by the user.
 */
public class AddPhotoAction extends AbstractReefDbAction<PhotosTabUIModel, PhotosTabUI, PhotosTabUIHandler> {

    private File file;

    public AddPhotoAction(PhotosTabUIHandler handler) {
        super(handler);
    }

    @Override
    public boolean prepareAction() {
        JFileChooser chooser = new JFileChooser();
        chooser.setDialogTitle(t("reefdb.photo.add.title"));
        // The filter offers every file suffix that ImageIO can read on this platform, such as jpg
        // or png.
        chooser.setFileFilter(new FileNameExtensionFilter(t("reefdb.photo.add.filter"), ImageIO.getReaderFileSuffixes()));
        if (chooser.showOpenDialog(getUI()) != JFileChooser.APPROVE_OPTION) {
            return false;
        }
        file = chooser.getSelectedFile();
        return file != null;
    }

    @Override
    public void doAction() {
        getHandler().addPhoto(file);
    }
}
