package fr.lorlerex.reefdb.ui.swing.util.table;

import fr.lorlerex.reefdb.dto.ReefDbBean;
import fr.lorlerex.reefdb.ui.swing.util.AbstractReefDbUIModel;

/**
 * A row of a table screen: the bean it edits (a copy of the stored one, written back on Save)
 * and the row's states ({@code valid}, {@code modify}).
 *
 * @param <B> the bean type
 */
public abstract class AbstractReefDbRowUIModel<B extends ReefDbBean> extends AbstractReefDbUIModel {

    /**
     * Final: a row keeps one bean for its life, and the columns write the edits into this bean.
     */
    private final B bean;

    protected AbstractReefDbRowUIModel(B bean) {
        this.bean = bean;
    }

    public B getBean() {
        return bean;
    }
}
