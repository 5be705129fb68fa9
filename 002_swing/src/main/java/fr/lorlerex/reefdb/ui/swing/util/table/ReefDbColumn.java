package fr.lorlerex.reefdb.ui.swing.util.table;

import fr.lorlerex.reefdb.ui.swing.util.AbstractReefDbUIHandler;

/**
 * A column of a table screen: the row bean's property it shows (a subclass may show another value
 * of the row), its header text key, its type, and whether a row needs a value there.
 */
public class ReefDbColumn {

    /**
     * A JavaBeans property name of the row's bean, e.g. "name" read by getName().
     */
    private final String property;

    private final String headerI18nKey;

    private final Class<?> type;

    /**
     * A null or blank value here makes the row invalid and shows the cell red.
     */
    private final boolean required;

    public ReefDbColumn(String property, String headerI18nKey, Class<?> type, boolean required) {
        this.property = property;
        this.headerI18nKey = headerI18nKey;
        this.type = type;
        this.required = required;
    }

    public String getProperty() {
        return property;
    }

    public String getHeaderI18nKey() {
        return headerI18nKey;
    }

    public Class<?> getType() {
        return type;
    }

    public boolean isRequired() {
        return required;
    }

    /** The value of this column in the row: its bean's property. */
    public Object getValue(AbstractReefDbRowUIModel<?> row) {
        // The property needs both a getter and a setter on the bean's class, otherwise an
        // IllegalStateException is thrown.
        return ReefDbTableModel.getProperty(row.getBean(), property);
    }

    /** Writes the value of this column into the row: into its bean's property. */
    public void setValue(AbstractReefDbRowUIModel<?> row, Object value) {
        AbstractReefDbUIHandler.setProperty(row.getBean(), property, value);
    }
}
