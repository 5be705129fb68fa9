package fr.lorlerex.reefdb.ui.swing.content.manage.rule;

import fr.lorlerex.reefdb.dto.ReefDbBean;
import fr.lorlerex.reefdb.ui.swing.util.AbstractReefDbUIModel;
import fr.lorlerex.reefdb.ui.swing.util.table.AbstractReefDbRowUIModel;
import fr.lorlerex.reefdb.ui.swing.util.table.AbstractReefDbTableUIModel;

/**
 * Base of the models of the rule lists, programs, departments and control rules tables: the
 * screen's model is their {@code parentModel}, whose states their buttons follow. A change of the
 * parent's {@code editable} fires {@code parentModel} again, the property those buttons listen to.
 *
 * @param <B> the bean type of the rows
 * @param <R> the row type
 */
public abstract class AbstractRuleTableUIModel<B extends ReefDbBean, R extends AbstractReefDbRowUIModel<B>> extends AbstractReefDbTableUIModel<B, R> {

    public static final String PROPERTY_PARENT_MODEL = "parentModel";

    private RulesUIModel parentModel;

    public RulesUIModel getParentModel() {
        return parentModel;
    }

    public void setParentModel(RulesUIModel parentModel) {
        RulesUIModel oldValue = this.parentModel;
        this.parentModel = parentModel;
        firePropertyChange(PROPERTY_PARENT_MODEL, oldValue, parentModel);
        // An editable change of the parent is passed on as a parentModel change. The null old
        // value makes it fire although the parent object is the same. parentModel must not be null
        // here.
        parentModel.addPropertyChangeListener(AbstractReefDbUIModel.PROPERTY_EDITABLE, event -> firePropertyChange(PROPERTY_PARENT_MODEL, null, parentModel));
    }
}
