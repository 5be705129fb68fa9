package fr.lorlerex.reefdb.ui.swing.content.extraction.list.external;

import fr.lorlerex.reefdb.ui.swing.util.AbstractReefDbUIHandler;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

/**
 * Controller of the dialog that asks for an e-mail address and a file name: Validate keeps
 * them, Cancel (or closing the dialog) drops them.
 */
public class ExternalChooseUIHandler extends AbstractReefDbUIHandler<ExternalChooseUIModel, ExternalChooseUI> {

    @Override
    public void beforeInit(ExternalChooseUI ui) {
        super.beforeInit(ui);
        ui.setContextValue(new ExternalChooseUIModel());
    }

    @Override
    public void afterInit(ExternalChooseUI ui) {
        initUI(ui);
        ui.addWindowListener(new WindowAdapter() {
            @Override
            public void windowClosing(WindowEvent event) {
                // Closing the window counts as Cancel: the model stays unmodified.
                cancel();
            }
        });
        // Validators follow the model's fields and set its validity.
        registerValidators(ui.getValidator());
        listenValidatorValid(ui.getValidator(), getModel());
    }

    public void cancel() {
        getModel().setModify(false);
        getUI().dispose();
    }

    public void valid() {
        // No validity check here; modified is how callers tell Validate from Cancel.
        getModel().setModify(true);
        getUI().dispose();
    }
}
