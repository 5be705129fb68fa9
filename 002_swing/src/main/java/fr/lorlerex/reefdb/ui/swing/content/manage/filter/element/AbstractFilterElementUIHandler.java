package fr.lorlerex.reefdb.ui.swing.content.manage.filter.element;

import fr.lorlerex.reefdb.dto.ReefDbBean;
import fr.lorlerex.reefdb.ui.swing.content.manage.referential.menu.AbstractReferentialMenuUIModel;
import fr.lorlerex.reefdb.ui.swing.content.manage.referential.menu.ReferentialMenuUI;
import fr.lorlerex.reefdb.ui.swing.util.AbstractReefDbUIHandler;

import java.awt.BorderLayout;
import java.awt.Component;
import java.util.List;

import javax.swing.JOptionPane;

/**
 * Base of the controllers of the element panels: the referential search menu on the leading
 * side finds the elements that the double list offers; those moved to its right are the model's
 * chosen elements.
 *
 * @param <B>  the element type
 * @param <UI> the panel type
 * @param <M>  the search menu type
 */
public abstract class AbstractFilterElementUIHandler<B extends ReefDbBean, UI extends FilterElementUI<B>, M extends ReferentialMenuUI<? extends AbstractReferentialMenuUIModel<B>, ?>>
        extends AbstractReefDbUIHandler<FilterElementUIModel<B>, UI> {

    private M referentialMenuUI;

    /** Builds the panel's search menu. */
    protected abstract M createNewReferentialMenuUI();

    @Override
    public void beforeInit(UI ui) {
        super.beforeInit(ui);
        // The panel's getModel reads the model from this context, and returns null until this line
        // has run.
        ui.setContextValue(new FilterElementUIModel<B>());
    }

    @Override
    public void afterInit(UI ui) {
        initUI(ui);
        // The double list reads and writes the model's elements property.
        ui.getFilterDoubleList().setBean(getModel());
        ui.getFilterDoubleList().setProperty(FilterElementUIModel.PROPERTY_ELEMENTS);
        referentialMenuUI = createNewReferentialMenuUI();
        // Search menu on the leading side, double list in the centre.
        ui.add((Component) referentialMenuUI, BorderLayout.LINE_START);
        // Each new search result replaces the whole set of offered elements.
        referentialMenuUI.getModel().addPropertyChangeListener(AbstractReferentialMenuUIModel.PROPERTY_RESULTS,
                event -> ui.getFilterDoubleList().setUniverse(referentialMenuUI.getModel().getResults()));
    }

    public M getReferentialMenuUI() {
        return referentialMenuUI;
    }

    /** Chooses the given elements (they are offered too). */
    public void setElements(List<B> elements) {
        List<B> universe = getUI().getFilterDoubleList().getUniverse();
        // Chosen elements missing from the offered set are added, once each by equals, so they can
        // show as chosen. Example: offered {A, B}, chosen [B, C] gives offered {A, B, C}.
        elements.stream().filter(element -> !universe.contains(element)).forEach(universe::add);
        getUI().getFilterDoubleList().setUniverse(universe);
        getUI().getFilterDoubleList().setSelected(elements);
        // Fires the elements change. The list is kept as given, not copied.
        getModel().setElements(elements);
    }

    /**
     * Shows the panel in a plain dialog, the given elements chosen.
     *
     * @return the elements chosen when the dialog is validated, or null when it is cancelled
     */
    public List<B> showInDialog(Component parent, String title, List<B> elements) {
        setElements(elements);
        int answer = JOptionPane.showConfirmDialog(parent, getUI(), title, JOptionPane.OK_CANCEL_OPTION, JOptionPane.PLAIN_MESSAGE);
        // Closing the dialog counts as cancelling and also yields null.
        return answer == JOptionPane.OK_OPTION ? getModel().getElements() : null;
    }
}
