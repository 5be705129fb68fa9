/*
 * Controls the replace dialog. beforeInit gives the dialog a fresh model through its context,
 * afterInit makes window closing act as cancel, and init fills both fields and packs the dialog to
 * fit them.
 */
package fr.lorlerex.reefdb.ui.swing.content.manage.referential.replace;

import fr.lorlerex.quadrige3.ui.swing.component.bean.ExtendedComboBox;
import fr.lorlerex.reefdb.dto.ReefDbBean;
import fr.lorlerex.reefdb.ui.swing.util.AbstractReefDbUIHandler;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.util.List;

/**
 * Controller of the replace dialog: Validate keeps the chosen replacement, Cancel (or closing the
 * dialog) drops it.
 */
public class ReplaceReferentialUIHandler extends AbstractReefDbUIHandler<ReplaceReferentialUIModel, ReplaceReferentialUI> {

    @Override
    public void beforeInit(ReplaceReferentialUI ui) {
        super.beforeInit(ui);
        ui.setContextValue(new ReplaceReferentialUIModel());
    }

    @Override
    public void afterInit(ReplaceReferentialUI ui) {
        initUI(ui);
        // Closing from the window frame goes through cancel, so the model ends with no
        // replacement, just as with the Cancel button.
        ui.addWindowListener(new WindowAdapter() {
            @Override
            public void windowClosing(WindowEvent event) {
                cancel();
            }
        });
    }

    /** Shows the referential to replace and the ones that may replace it. */
    public void init(ReefDbBean replaced, List<? extends ReefDbBean> replacements) {
        getModel().setReplaced(replaced);
        getUI().getReplacedEditor().setText(ExtendedComboBox.toText(replaced));
        // The list is copied into a new ArrayList before reaching the combo, so the combo never
        // holds the caller's own list.
        getUI().getReplacementCombo().setData(new java.util.ArrayList<>(replacements));
        getUI().pack();
    }

    public void cancel() {
        getModel().setReplacement(null);
        getUI().dispose();
    }

    public void valid() {
        getUI().dispose();
    }
}
