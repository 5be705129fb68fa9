package fr.lorlerex.reefdb.ui.swing.content.manage.filter.element;

import fr.lorlerex.reefdb.dto.ReefDbBean;
import fr.lorlerex.reefdb.ui.swing.util.AbstractReefDbUIModel;

import java.util.ArrayList;
import java.util.List;

/**
 * Model of an element panel: the elements chosen in its double list.
 *
 * @param <B> the element type
 */
public class FilterElementUIModel<B extends ReefDbBean> extends AbstractReefDbUIModel {

    public static final String PROPERTY_ELEMENTS = "elements";

    /**
     * Starts empty, so getElements returns null only after null has been set.
     */
    private List<B> elements = new ArrayList<>();

    public List<B> getElements() {
        return elements;
    }

    /**
     * Keeps the given list itself. Later changes to that list fire nothing.
     */
    public void setElements(List<B> elements) {
        List<B> oldValue = this.elements;
        this.elements = elements;
        firePropertyChange(PROPERTY_ELEMENTS, oldValue, elements);
    }
}
