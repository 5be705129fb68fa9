/*
 * Builds the measurements tab for a sampling operation: a left column with three filter combos
 * (sampling operation, taxon group, taxon), clear and search buttons and an image, beside a right
 * area holding an ungrouped table above a grouped table. Every constructor ends in initialize,
 * which calls handler.beforeInit, reads the model from the context, creates each component and
 * records it in objectMap by id, registers three bindings, assembles the layout in completeSetup
 * and finally calls handler.afterInit. The bindings copy the model's sampling, taxonGroup and
 * taxon values into the matching combo selections. The combos receive the model as their bean, and
 * the validator is attached to the same model. Clear and search clicks go to the handler.
 */
package fr.lorlerex.reefdb.ui.swing.content.observation.operation.measurement;

import fr.lorlerex.quadrige3.ui.swing.ApplicationUI;
import fr.lorlerex.quadrige3.ui.swing.ApplicationUIUtil;
import fr.lorlerex.quadrige3.ui.swing.component.bean.ExtendedComboBox;
import fr.lorlerex.reefdb.dto.data.sampling.SamplingOperationDTO;
import fr.lorlerex.reefdb.dto.referential.TaxonDTO;
import fr.lorlerex.reefdb.dto.referential.TaxonGroupDTO;
import fr.lorlerex.reefdb.ui.swing.ReefDbHelpBroker;
import fr.lorlerex.reefdb.ui.swing.content.observation.operation.measurement.grouped.OperationMeasurementsGroupedTableUI;
import fr.lorlerex.reefdb.ui.swing.content.observation.operation.measurement.ungrouped.OperationMeasurementsUngroupedTableUI;
import fr.lorlerex.reefdb.ui.swing.util.ReefDbUI;
import fr.lorlerex.reefdb.ui.swing.util.image.BackgroundPanel;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Container;
import java.awt.GridBagConstraints;
import java.awt.GridLayout;
import java.awt.Insets;
import java.awt.LayoutManager;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import javax.swing.BorderFactory;
import javax.swing.BoxLayout;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;

import jaxx.runtime.JAXXBinding;
import jaxx.runtime.JAXXContext;
import jaxx.runtime.JAXXObject;
import jaxx.runtime.JAXXObjectDescriptor;
import jaxx.runtime.JAXXUtil;
import jaxx.runtime.JAXXValidator;
import jaxx.runtime.SwingUtil;
import jaxx.runtime.binding.DefaultJAXXBinding;
import jaxx.runtime.context.DefaultJAXXContext;
import jaxx.runtime.swing.Table;
import jaxx.runtime.swing.help.JAXXHelpUI;
import jaxx.runtime.validator.swing.SwingValidator;
import jaxx.runtime.validator.swing.SwingValidatorUtil;
import jaxx.runtime.validator.swing.meta.Validator;
import jaxx.runtime.validator.swing.meta.ValidatorField;
import jaxx.runtime.validator.swing.ui.ImageValidationUI;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.nuiton.i18n.I18n;
import org.nuiton.validator.NuitonValidatorScope;

/**
 * Onglet measurement.
 */
public class OperationMeasurementsTabUI extends JPanel implements
        JAXXHelpUI<ReefDbHelpBroker>,
        ReefDbUI<OperationMeasurementsTabUIModel, OperationMeasurementsTabUIHandler>,
        JAXXObject, JAXXValidator {

    /**
     * Binding id used as a key in bindings: when the model's taxonGroup property changes, the
     * taxon group combo's selected item is updated.
     */
    public static final String BINDING_SELECTION_GROUPE_TAXON_COMBO_SELECTED_ITEM = "selectionGroupeTaxonCombo.selectedItem";

    /**
     * Binding id for the sampling operation combo, driven by the model's sampling property.
     */
    public static final String BINDING_SELECTION_PRELEVEMENTS_COMBO_SELECTED_ITEM = "selectionPrelevementsCombo.selectedItem";

    /**
     * Binding id for the taxon combo, driven by the model's taxon property.
     */
    public static final String BINDING_SELECTION_TAXON_COMBO_SELECTED_ITEM = "selectionTaxonCombo.selectedItem";

    /**
     * Compressed descriptor for this UI, decoded by $getJAXXObjectDescriptor.
     */
    private static final String jaxxObjectDescriptor = "H4sIAAAAAAAAALVXzW8bRRSfuHESJ2lpUyX9SkubBpRQtG6BCqrw0aZNWldOWsVOFcghjL1jZ9v17nZ2NnVkFfEn8CfAnQsSN06IA2cEXBBXjghx4Frx3sx61+us19u6jZTNZuZ9/Ob33rz39tu/Sdbl5MJD2mxq3LOE0WDa3RtbW/cqD1lV3GJulRuOsDlRP0MZktkmE3qw7gpycbuI6nlfPX/Tbji2xawO7aUiGXfFvsncXcaEIGejGlXXzZeC7aWm4/G21QBUnNWv//0n85X+5TcZQpoOoDsBRznfTys8yXCRZAxdkCnwtEfzJrXqAIMbVh3wHsa1myZ13XXaYI/JF2S0SEYcysGYIHPpjyxtSP2mI8jY/N371GLmZUF2alwzapw1GNc4YzW9onmG5j4B/1rVtgSY0+yKy/geFYZtabbDuHprMOp6qAgS99qra+GiW6aVzYLjSLcjgmQbts5MQfRX7HEN3YRuRyrcfsS4IJcS/G7A/7cqd0BvWUqH6rk9aho6BS7BQiSqwYZvo4TPB+3F0EKb7CsQYwxn05dXqyiUC73BMbxg/QQ+poPNKdwsMROuBJxbSglyMoJJWQYaTJksJwPd026gx+FtT/EV9XS6j3SRVtBj9BByEdXO9tGG7KzYgnzUEYXHHtW5UWfvdiaAn8NahVFLW2lCOuhMl8rLdjPq6FTg6Da3PYeVadPnJeZMscIB+gv4eCNZWIJAgfmo8PFAOBFAl1jU9aVeYlGnodh0ILbsCWFbXbEMIz9RNRnlSgisR4KnVlHwSiA/6YJ4dTfcuhrdz5msJgoNWmeCXE24Up4wTM1AOW2ZVh/VgUdLD0CGWT06L9P1Mv47G70NRzyrLunXpYgg4qWUjsBqfBHZjDjdLCCYpZCeKCLnpSBKxHM7Dg0nZyIXH5qXFjavsLsMbZMs92AZKsX2wX63AVuq053s6nRoUO4+mzn++w9/fr/abm9nwfd0rGhHd4a243A8qzDQ9Wuqt2FK5Neos7RNcip9ZeuejQFW8rcBHPg7huoqo+5QdxdMZEf/+PGnmc9/OUQyq2TctKm+SlG+QHJilwMLtqk3nU+uS0STT8bgeRR+hwUZrxmmAJpl+IYF9+DPYZB/cotVba4KfbZGTRfWc7i+wVycFnzRYaxLkLUt2c2eNoG62RjqAvyV3M//HS99d71N3xAc51RP8ZDC7GdkxLBMw2JyPvBbf+w8MOG4zNPtsMXHNX0Cbf9odzn1m9Qd+SweYCuD3dPmOnbP661l+aZo3teqnFHByoYwma52FsTCnH8FoIo3IMWDEjW3uPgUmN9x8PqX9x3g8fWW6rmbBa20Uly5WS7cW9+5f2N9pbhT/vT+ChCLmB5IxvBti8Q2QKf/EcZMrLSrGNfZVu/W9BRDzJoQ6Qv+KfwM3tdc2nAgEvXgesaBS+iZKUBOKm2mFwRrQHVX6aVBkS35zheQwrE2Jnhto0oPRp7z+Rg70+rZCUPCTncTJlBIyseB692J+2HLQhJRqVnA4krGPEvd5gMEnggJLAdguikcD3EKckwZLtu2WTacwpUPwP5MNJ9Db0exMNzoaL9+fUh93BcIxXQrZjIIgzAdG4Q4QHGDyMtjfqqL+W7SsxLXK+Q7boDqd7xDXcfL8nbRl9ye93EpEU1NSJocrDRTTcUTQh2kLBXOJSgII/ZWdM5pzwt3uGZY+oHrGHUei3M+VrRzNOmBNjIl9oM7BBPATvC55H9GLLXCfnGgwPaY1wR27bnF2ObQNSy+EKZrqTGlQTT5nHiyhpqqr7Xkp+QmjjuqzWKUF+bycj/vmLZVZx53tYdOfW4RL5ocxxfiUYTzegoIIybdtyGm5MiHwAs9X4G8AigfHzA8hM/xvhZx+Vd8/BZvYWZgC6cGtnAuBS9jOPXh4JJg5+LASN5MZeGvBAtvDYzh7YExXB4YwzspIjIOV7du4V3cSrD0XioszxIsvJ8Cy7BRVZ/Kg0RlaHRQThMtpGIi0QIy8T/jNDHYqhUAAA==";

    private static final Log log = LogFactory.getLog(OperationMeasurementsTabUI.class);

    private static final long serialVersionUID = 1L;

    /**
     * Ids of bindings currently being processed; processDataBinding checks this list to stop a
     * binding from re-entering itself.
     */
    protected List<Object> activeBindings = new ArrayList<>();

    protected Map<String, Object> bindingSources = new HashMap<>();

    /**
     * Registered bindings keyed by id; the TreeMap keeps ids sorted, so getDataBindings returns
     * them in id order.
     */
    protected final Map<String, JAXXBinding> bindings = new TreeMap<>();

    /**
     * Registry of created components and helpers by id, filled by each create method;
     * getObjectById and getValidator look objects up here.
     */
    protected Map<String, Object> objectMap = new HashMap<>();

    protected Map<?, ?> previousValues = new HashMap<>();

    /**
     * Stays false while components are being created and becomes true at the start of
     * completeSetup; the addChildren methods and the binding methods do nothing until it is true,
     * and initialize returns early once it is set.
     */
    private boolean allComponentsCreated;

    /**
     * Holds the context values; createModel reads the model from here, so the model must be
     * present before initialize runs.
     */
    protected final JAXXContext delegateContext = new DefaultJAXXContext();

    protected ReefDbHelpBroker broker;

    protected JButton clearButton;

    /**
     * Marks the grouped table as an editor of the validator's groupedTableUIModel property, found
     * by the validator-field scan.
     */
    @ValidatorField(validatorId = "validator", propertyName = "groupedTableUIModel", editorName = "groupedTable")
    protected OperationMeasurementsGroupedTableUI groupedTable;

    /**
     * Created during field initialization through the overridable createHandler, so it already
     * exists when a constructor calls initialize and that method calls beforeInit.
     */
    protected final OperationMeasurementsTabUIHandler handler = createHandler();

    protected BackgroundPanel leftImage;

    protected JPanel menuPanel;

    protected Table menuSelectionPanel;

    /**
     * Taken from the context in createModel and may be null; the bindings check for null before
     * using it.
     */
    protected OperationMeasurementsTabUIModel model;

    protected JButton searchButton;

    protected JPanel selectionButtonsPanel;

    protected ExtendedComboBox<TaxonGroupDTO> selectionGroupeTaxonCombo;

    protected JLabel selectionGroupeTaxonLabel;

    protected JPanel selectionGroupeTaxonPanel;

    protected ExtendedComboBox<SamplingOperationDTO> selectionPrelevementsCombo;

    protected JLabel selectionPrelevementsLabel;

    protected JPanel selectionPrelevementsPanel;

    protected ExtendedComboBox<TaxonDTO> selectionTaxonCombo;

    protected JLabel selectionTaxonLabel;

    protected JPanel selectionTaxonPanel;

    /**
     * Marks the ungrouped table as an editor of the validator's ungroupedTableUIModel property.
     */
    @ValidatorField(validatorId = "validator", propertyName = "ungroupedTableUIModel", editorName = "ungroupedTable")
    protected OperationMeasurementsUngroupedTableUI ungroupedTable;

    @Validator(validatorId = "validator")
    protected SwingValidator<OperationMeasurementsTabUIModel> validator;

    /**
     * Empty until completeSetup replaces it with the detected validator ids, so getValidator
     * returns null for every id before then.
     */
    protected List<String> validatorIds = new ArrayList<>();

    /**
     * Self reference registered in objectMap under the root panel id.
     */
    private OperationMeasurementsTabUI rootPanel = this;

    /**
     * Left column panel in a BorderLayout: the menu goes at the top and the image at the bottom.
     */
    private JPanel contentPanel;

    /**
     * Right area grid that holds the two measurement tables.
     */
    private Table tablesPanel;

    /**
     * Sets the parent UI before initialize so the whole build runs with it attached.
     */
    public OperationMeasurementsTabUI(ApplicationUI parentUI) {
        ApplicationUIUtil.setParentUI(this, parentUI);
        initialize();
    }

    public OperationMeasurementsTabUI(LayoutManager layout, boolean isDoubleBuffered) {
        super(layout, isDoubleBuffered);
        initialize();
    }

    /**
     * The context is attached before initialize because createModel reads the model from the
     * context during the build.
     */
    public OperationMeasurementsTabUI(JAXXContext context, LayoutManager layout, boolean isDoubleBuffered) {
        super(layout, isDoubleBuffered);
        JAXXUtil.initContext(this, context);
        initialize();
    }

    public OperationMeasurementsTabUI() {
        initialize();
    }

    public OperationMeasurementsTabUI(JAXXContext context) {
        JAXXUtil.initContext(this, context);
        initialize();
    }

    public OperationMeasurementsTabUI(boolean isDoubleBuffered) {
        super(isDoubleBuffered);
        initialize();
    }

    public OperationMeasurementsTabUI(JAXXContext context, boolean isDoubleBuffered) {
        super(isDoubleBuffered);
        JAXXUtil.initContext(this, context);
        initialize();
    }

    public OperationMeasurementsTabUI(LayoutManager layout) {
        super(layout);
        initialize();
    }

    public OperationMeasurementsTabUI(JAXXContext context, LayoutManager layout) {
        super(layout);
        JAXXUtil.initContext(this, context);
        initialize();
    }

    /**
     * Decodes the compressed descriptor again on each call; the result is not cached.
     */
    public static JAXXObjectDescriptor $getJAXXObjectDescriptor() {
        return JAXXUtil.decodeCompressedJAXXObjectDescriptor(jaxxObjectDescriptor);
    }

    /**
     * Installs the binding's listener only after all components exist and only when the id is
     * registered. The binding is then processed either way. For example, the taxon id adds a
     * listener for "taxon" and then sets the taxon combo's selection to model.getTaxon().
     */
    @Override
    public void applyDataBinding(String id) {
        if (allComponentsCreated && bindings.containsKey(id)) {
            JAXXBinding binding = getDataBinding(id);
            binding.applyDataBinding();
        }
        processDataBinding(id);
    }

    /**
     * Overrides the protected Component method as public, so other objects can fire property
     * changes on this panel.
     */
    @Override
    public void firePropertyChange(String propertyName, Object oldValue, Object newValue) {
        super.firePropertyChange(propertyName, oldValue, newValue);
    }

    public Map<String, Object> get$objectMap() {
        return objectMap;
    }

    public JAXXBinding getDataBinding(String id) {
        return bindings.get(id);
    }

    public JAXXBinding[] getDataBindings() {
        // Returns a new array in sorted id order, because bindings is a TreeMap.
        return bindings.values().toArray(new JAXXBinding[bindings.size()]);
    }

    public Object getObjectById(String id) {
        return objectMap.get(id);
    }

    /**
     * Guards against re-entry. If the id is already active and force is false, the call returns
     * and nothing happens, so a combo update cannot loop back through the same binding. With force
     * true the id can be added twice. The list allows duplicates and each finally block removes
     * one occurrence, so nested calls stay balanced.
     */
    public void processDataBinding(String id, boolean force) {
        if (!force && activeBindings.contains(id)) {
            return;
        }
        activeBindings.add(id);
        try {
            if (allComponentsCreated && bindings.containsKey(id)) {
                JAXXBinding binding = getDataBinding(id);
                binding.processDataBinding();
            }
        } finally {
            activeBindings.remove(id);
        }
    }

    /**
     * Plain processing that does not re-enter an id already in progress.
     */
    public void processDataBinding(String id) {
        processDataBinding(id, false);
    }

    /**
     * Registering a second binding with the same id replaces the first in the map.
     */
    public void registerDataBinding(JAXXBinding dataBinding) {
        bindings.put(dataBinding.getId(), dataBinding);
    }

    /**
     * Detaches the binding's model listener but leaves it registered, so applyDataBinding can
     * attach it again.
     */
    public void removeDataBinding(String id) {
        if (allComponentsCreated && bindings.containsKey(id)) {
            JAXXBinding binding = getDataBinding(id);
            binding.removeDataBinding();
        }
    }

    /**
     * Looks up the value stored with a null name, which is how the one-argument setContextValue
     * stores values.
     */
    public <T> T getContextValue(Class<T> type) {
        return delegateContext.getContextValue(type, null);
    }

    @Override
    public <T> T getContextValue(Class<T> type, String name) {
        return delegateContext.getContextValue(type, name);
    }

    public JAXXContext getDelegateContext() {
        return delegateContext;
    }

    @Override
    public <O extends Container> O getParentContainer(Class<O> klass) {
        return SwingUtil.getParentContainer(this, klass);
    }

    @Override
    public <O extends Container> O getParentContainer(Object nestedMember, Class<O> klass) {
        return SwingUtil.getParentContainer(nestedMember, klass);
    }

    public <T> void removeContextValue(Class<T> type) {
        delegateContext.removeContextValue(type, null);
    }

    @Override
    public <T> void removeContextValue(Class<T> type, String name) {
        delegateContext.removeContextValue(type, name);
    }

    public <T> void setContextValue(T value) {
        delegateContext.setContextValue(value, null);
    }

    public <T> void setContextValue(T value, String name) {
        delegateContext.setContextValue(value, name);
    }

    /**
     * Returns an object only for ids listed in validatorIds and casts it from objectMap; any other
     * id, or any id before completeSetup, gives null.
     */
    @Override
    public SwingValidator<?> getValidator(String id) {
        return validatorIds.contains(id) ? (SwingValidator<?>) getObjectById(id) : null;
    }


    @Override
    public List<String> getValidatorIds() {
        return validatorIds;
    }

    public void registerValidatorFields() {
        SwingValidatorUtil.detectValidatorFields(this);
    }

    /**
     * Logs the event at debug level, then asks the handler to reset the search criteria.
     */
    public void doActionPerformed__on__clearButton(ActionEvent event) {
        if (log.isDebugEnabled()) {
            log.debug(event);
        }
        handler.clearSearch();
    }

    /**
     * Logs the event at debug level, then asks the handler to run the search with the current
     * selection.
     */
    public void doActionPerformed__on__searchButton(ActionEvent event) {
        if (log.isDebugEnabled()) {
            log.debug(event);
        }
        handler.doSearch();
    }

    @Override
    public ReefDbHelpBroker getBroker() {
        return broker;
    }

    public JButton getClearButton() {
        return clearButton;
    }

    public OperationMeasurementsGroupedTableUI getGroupedTable() {
        return groupedTable;
    }

    @Override
    public OperationMeasurementsTabUIHandler getHandler() {
        return handler;
    }

    public BackgroundPanel getLeftImage() {
        return leftImage;
    }

    public JPanel getMenuPanel() {
        return menuPanel;
    }

    public Table getMenuSelectionPanel() {
        return menuSelectionPanel;
    }

    @Override
    public OperationMeasurementsTabUIModel getModel() {
        return model;
    }

    public JButton getSearchButton() {
        return searchButton;
    }

    public JPanel getSelectionButtonsPanel() {
        return selectionButtonsPanel;
    }

    public ExtendedComboBox<TaxonGroupDTO> getSelectionGroupeTaxonCombo() {
        return selectionGroupeTaxonCombo;
    }

    public JLabel getSelectionGroupeTaxonLabel() {
        return selectionGroupeTaxonLabel;
    }

    public JPanel getSelectionGroupeTaxonPanel() {
        return selectionGroupeTaxonPanel;
    }

    public ExtendedComboBox<SamplingOperationDTO> getSelectionPrelevementsCombo() {
        return selectionPrelevementsCombo;
    }

    public JLabel getSelectionPrelevementsLabel() {
        return selectionPrelevementsLabel;
    }

    public JPanel getSelectionPrelevementsPanel() {
        return selectionPrelevementsPanel;
    }

    public ExtendedComboBox<TaxonDTO> getSelectionTaxonCombo() {
        return selectionTaxonCombo;
    }

    public JLabel getSelectionTaxonLabel() {
        return selectionTaxonLabel;
    }

    public JPanel getSelectionTaxonPanel() {
        return selectionTaxonPanel;
    }

    public OperationMeasurementsUngroupedTableUI getUngroupedTable() {
        return ungroupedTable;
    }

    public SwingValidator<OperationMeasurementsTabUIModel> getValidator() {
        return validator;
    }

    /**
     * Installs help on the component through the broker passed in, which need not be the broker
     * field.
     */
    @Override
    public void registerHelpId(ReefDbHelpBroker broker, Component component, String helpId) {
        broker.installUI(component, helpId);
    }

    /**
     * Relies on the broker created in initialize; before that, getBroker returns null.
     */
    public void showHelp(String helpId) {
        getBroker().showHelp(this, helpId);
    }

    protected JPanel getContentPanel() {
        return contentPanel;
    }

    protected Table getTablesPanel() {
        return tablesPanel;
    }


    /**
     * Stacks the selection grid above the button row, following the menu's vertical BoxLayout.
     */
    protected void addChildrenToMenuPanel() {
        if (!allComponentsCreated) {
            return;
        }

        menuPanel.add(menuSelectionPanel);
        menuPanel.add(selectionButtonsPanel);
    }

    /**
     * Places the three filter panels in one column, in rows 0, 1 and 2. Each has zero weight,
     * fills its cell and has 3-pixel insets, so the grid does not grow when the window does.
     */
    protected void addChildrenToMenuSelectionPanel() {
        if (!allComponentsCreated) {
            return;
        }

        menuSelectionPanel.add(selectionPrelevementsPanel, new GridBagConstraints(0, 0, 1, 1, 0, 0, GridBagConstraints.CENTER, GridBagConstraints.BOTH, new Insets(3, 3, 3, 3), 0, 0));
        menuSelectionPanel.add(selectionGroupeTaxonPanel, new GridBagConstraints(0, 1, 1, 1, 0, 0, GridBagConstraints.CENTER, GridBagConstraints.BOTH, new Insets(3, 3, 3, 3), 0, 0));
        menuSelectionPanel.add(selectionTaxonPanel, new GridBagConstraints(0, 2, 1, 1, 0, 0, GridBagConstraints.CENTER, GridBagConstraints.BOTH, new Insets(3, 3, 3, 3), 0, 0));
    }

    /**
     * Clear comes first and search second; the one-row GridLayout gives both buttons equal width.
     */
    protected void addChildrenToSelectionButtonsPanel() {
        if (!allComponentsCreated) {
            return;
        }

        selectionButtonsPanel.add(clearButton);
        selectionButtonsPanel.add(searchButton);
    }

    /**
     * Label on top, combo in the center so it takes the remaining width.
     */
    protected void addChildrenToSelectionGroupeTaxonPanel() {
        if (!allComponentsCreated) {
            return;
        }

        selectionGroupeTaxonPanel.add(selectionGroupeTaxonLabel, BorderLayout.PAGE_START);
        selectionGroupeTaxonPanel.add(selectionGroupeTaxonCombo, BorderLayout.CENTER);
    }

    protected void addChildrenToSelectionPrelevementsPanel() {
        if (!allComponentsCreated) {
            return;
        }

        selectionPrelevementsPanel.add(selectionPrelevementsLabel, BorderLayout.PAGE_START);
        selectionPrelevementsPanel.add(selectionPrelevementsCombo, BorderLayout.CENTER);
    }

    protected void addChildrenToSelectionTaxonPanel() {
        if (!allComponentsCreated) {
            return;
        }

        selectionTaxonPanel.add(selectionTaxonLabel, BorderLayout.PAGE_START);
        selectionTaxonPanel.add(selectionTaxonCombo, BorderLayout.CENTER);
    }

    /**
     * Makes the model the object being validated and sets the image-based validation UI; the UI
     * itself is installed at the end of completeSetup.
     */
    protected void addChildrenToValidator() {
        if (!allComponentsCreated) {
            return;
        }

        validator.setUiClass(ImageValidationUI.class);
        validator.setBean(model);
    }

    /**
     * The broker is created with a fixed default help id and registered in objectMap.
     */
    protected void createBroker() {
        broker = new ReefDbHelpBroker("reefdb.home.help");
        objectMap.put("broker", broker);
    }

    /**
     * The anonymous listener forwards to doActionPerformed__on__clearButton; the label and tooltip
     * are translated from I18n keys.
     */
    protected void createClearButton() {
        clearButton = new JButton();
        objectMap.put("clearButton", clearButton);
        clearButton.setName("clearButton");
        clearButton.setText(I18n.t("reefdb.action.search.clear.label"));
        clearButton.setToolTipText(I18n.t("reefdb.action.search.clear.tip"));
        clearButton.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent event) {
                doActionPerformed__on__clearButton(event);
            }
        });
    }

    /**
     * The table is built with this panel as its parent UI, and a translated label is stored in its
     * validatorLabel client property.
     */
    protected void createGroupedTable() {
        groupedTable = new OperationMeasurementsGroupedTableUI(this);
        objectMap.put("groupedTable", groupedTable);
        groupedTable.setName("groupedTable");
        groupedTable.putClientProperty("validatorLabel", I18n.t("reefdb.samplingOperation.measurement.grouped.table"));
    }

    /**
     * Called from the handler field's initializer, so it runs before any constructor body.
     */
    protected OperationMeasurementsTabUIHandler createHandler() {
        return new OperationMeasurementsTabUIHandler();
    }

    protected void createLeftImage() {
        leftImage = new BackgroundPanel();
        objectMap.put("leftImage", leftImage);
        leftImage.setName("leftImage");
    }

    /**
     * A vertical BoxLayout stacks the selection grid and the button row.
     */
    protected void createMenuPanel() {
        menuPanel = new JPanel();
        objectMap.put("menuPanel", menuPanel);
        menuPanel.setName("menuPanel");
        menuPanel.setLayout(new BoxLayout(menuPanel, BoxLayout.PAGE_AXIS));
    }

    /**
     * The client property marks this grid as a selection panel.
     */
    protected void createMenuSelectionPanel() {
        menuSelectionPanel = new Table();
        objectMap.put("menuSelectionPanel", menuSelectionPanel);
        menuSelectionPanel.setName("menuSelectionPanel");
        menuSelectionPanel.putClientProperty("panelType", "selection");
    }

    /**
     * Runs first in initialize because the validator, the combos and the bindings all use the
     * model later. If the context has no model, the field stays null.
     */
    protected void createModel() {
        model = getContextValue(OperationMeasurementsTabUIModel.class);
        objectMap.put("model", model);
    }

    /**
     * The listener forwards to doActionPerformed__on__searchButton; the icon is set later in
     * completeSetup.
     */
    protected void createSearchButton() {
        searchButton = new JButton();
        objectMap.put("searchButton", searchButton);
        searchButton.setName("searchButton");
        searchButton.setText(I18n.t("reefdb.action.search.label"));
        searchButton.setToolTipText(I18n.t("reefdb.action.search.measurement.tip"));
        searchButton.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent event) {
                doActionPerformed__on__searchButton(event);
            }
        });
    }

    /**
     * GridLayout(1, 0) means one row and as many columns as there are children.
     */
    protected void createSelectionButtonsPanel() {
        selectionButtonsPanel = new JPanel();
        objectMap.put("selectionButtonsPanel", selectionButtonsPanel);
        selectionButtonsPanel.setName("selectionButtonsPanel");
        selectionButtonsPanel.setLayout(new GridLayout(1, 0));
    }

    /**
     * The combo is filterable and tied to the "taxonGroup" property; it gets the model as its bean
     * in completeSetup. It shows a reset control and an action button with an unfilter tooltip;
     * the button's icon is set in completeSetup.
     */
    protected void createSelectionGroupeTaxonCombo() {
        selectionGroupeTaxonCombo = new ExtendedComboBox<>(this);
        objectMap.put("selectionGroupeTaxonCombo", selectionGroupeTaxonCombo);
        selectionGroupeTaxonCombo.setName("selectionGroupeTaxonCombo");
        selectionGroupeTaxonCombo.setFilterable(true);
        selectionGroupeTaxonCombo.setShowDecorator(false);
        selectionGroupeTaxonCombo.setProperty("taxonGroup");
        selectionGroupeTaxonCombo.setActionToolTipI18n("reefdb.common.unfilter");
        selectionGroupeTaxonCombo.setShowReset(true);
        selectionGroupeTaxonCombo.setShowActionButton(true);
    }

    protected void createSelectionGroupeTaxonLabel() {
        selectionGroupeTaxonLabel = new JLabel();
        objectMap.put("selectionGroupeTaxonLabel", selectionGroupeTaxonLabel);
        selectionGroupeTaxonLabel.setName("selectionGroupeTaxonLabel");
        selectionGroupeTaxonLabel.setText(I18n.t("reefdb.property.taxonGroup"));
    }

    protected void createSelectionGroupeTaxonPanel() {
        selectionGroupeTaxonPanel = new JPanel();
        objectMap.put("selectionGroupeTaxonPanel", selectionGroupeTaxonPanel);
        selectionGroupeTaxonPanel.setName("selectionGroupeTaxonPanel");
        selectionGroupeTaxonPanel.setLayout(new BorderLayout());
    }

    /**
     * Tied to the "sampling" property. Unlike the other two combos, it has no action button.
     */
    protected void createSelectionPrelevementsCombo() {
        selectionPrelevementsCombo = new ExtendedComboBox<>(this);
        objectMap.put("selectionPrelevementsCombo", selectionPrelevementsCombo);
        selectionPrelevementsCombo.setName("selectionPrelevementsCombo");
        selectionPrelevementsCombo.setFilterable(true);
        selectionPrelevementsCombo.setShowDecorator(false);
        selectionPrelevementsCombo.setProperty("sampling");
        selectionPrelevementsCombo.setShowReset(true);
    }

    protected void createSelectionPrelevementsLabel() {
        selectionPrelevementsLabel = new JLabel();
        objectMap.put("selectionPrelevementsLabel", selectionPrelevementsLabel);
        selectionPrelevementsLabel.setName("selectionPrelevementsLabel");
        selectionPrelevementsLabel.setText(I18n.t("reefdb.property.samplingOperation"));
    }

    protected void createSelectionPrelevementsPanel() {
        selectionPrelevementsPanel = new JPanel();
        objectMap.put("selectionPrelevementsPanel", selectionPrelevementsPanel);
        selectionPrelevementsPanel.setName("selectionPrelevementsPanel");
        selectionPrelevementsPanel.setLayout(new BorderLayout());
    }

    /**
     * Tied to the "taxon" property, with the same reset and unfilter action setup as the taxon
     * group combo.
     */
    protected void createSelectionTaxonCombo() {
        selectionTaxonCombo = new ExtendedComboBox<>(this);
        objectMap.put("selectionTaxonCombo", selectionTaxonCombo);
        selectionTaxonCombo.setName("selectionTaxonCombo");
        selectionTaxonCombo.setFilterable(true);
        selectionTaxonCombo.setShowDecorator(false);
        selectionTaxonCombo.setProperty("taxon");
        selectionTaxonCombo.setActionToolTipI18n("reefdb.common.unfilter");
        selectionTaxonCombo.setShowReset(true);
        selectionTaxonCombo.setShowActionButton(true);
    }

    protected void createSelectionTaxonLabel() {
        selectionTaxonLabel = new JLabel();
        objectMap.put("selectionTaxonLabel", selectionTaxonLabel);
        selectionTaxonLabel.setName("selectionTaxonLabel");
        selectionTaxonLabel.setText(I18n.t("reefdb.property.taxon"));
    }

    protected void createSelectionTaxonPanel() {
        selectionTaxonPanel = new JPanel();
        objectMap.put("selectionTaxonPanel", selectionTaxonPanel);
        selectionTaxonPanel.setName("selectionTaxonPanel");
        selectionTaxonPanel.setLayout(new BorderLayout());
    }

    /**
     * Built with this panel as its parent UI; a translated label is stored in its validatorLabel
     * client property.
     */
    protected void createUngroupedTable() {
        ungroupedTable = new OperationMeasurementsUngroupedTableUI(this);
        objectMap.put("ungroupedTable", ungroupedTable);
        ungroupedTable.setName("ungroupedTable");
        ungroupedTable.putClientProperty("validatorLabel", I18n.t("reefdb.samplingOperation.measurement.ungrouped.table"));
    }

    /**
     * The validator is created for the model class with no context name and an empty scope array;
     * its bean is set in addChildrenToValidator.
     */
    protected void createValidator() {
        validator = SwingValidator.newValidator(OperationMeasurementsTabUIModel.class, null, new NuitonValidatorScope[0]);
        objectMap.put("validator", validator);
    }

    /**
     * Sets the flag first, because every addChildren method and the binding calls below do nothing
     * until it is true.
     */
    private void completeSetup() {
        allComponentsCreated = true;

        if (log.isDebugEnabled()) {
            log.debug(this);
        }

        // The left column goes on the line-start side, and the tables panel, added without a
        // constraint, goes in the center of the BorderLayout.
        add(contentPanel, BorderLayout.LINE_START);

        add(tablesPanel);

        addChildrenToValidator();

        contentPanel.add(menuPanel, BorderLayout.PAGE_START);
        contentPanel.add(leftImage, BorderLayout.PAGE_END);

        addChildrenToMenuPanel();

        addChildrenToMenuSelectionPanel();

        addChildrenToSelectionPrelevementsPanel();

        addChildrenToSelectionGroupeTaxonPanel();

        addChildrenToSelectionTaxonPanel();

        addChildrenToSelectionButtonsPanel();

        // The ungrouped table is in row 0 with weighty 0.3 and the grouped table in row 1 with
        // 0.7, so extra height is split 30/70; 500 extra pixels give 150 and 350. Each table is
        // wrapped in a layer box before being added.
        tablesPanel.add(SwingUtil.boxComponentWithJxLayer(ungroupedTable), new GridBagConstraints(0, 0, 1, 1, 1, 0.3, GridBagConstraints.CENTER, GridBagConstraints.BOTH, new Insets(3, 3, 3, 3), 0, 0));
        tablesPanel.add(SwingUtil.boxComponentWithJxLayer(groupedTable), new GridBagConstraints(0, 1, 1, 1, 1, 0.7, GridBagConstraints.CENTER, GridBagConstraints.BOTH, new Insets(3, 3, 3, 3), 0, 0));

        // Attaches every registered binding's model listener and pushes the model's current
        // sampling, taxon group and taxon values into the combos.
        JAXXUtil.applyDataBinding(OperationMeasurementsTabUI.this, bindings.keySet());
        selectionPrelevementsCombo.setBeanType(SamplingOperationDTO.class);
        selectionGroupeTaxonCombo.setBeanType(TaxonGroupDTO.class);
        selectionTaxonCombo.setBeanType(TaxonDTO.class);
        clearButton.setAlignmentX(0.5f);
        searchButton.setAlignmentX(0.5f);
        menuSelectionPanel.setBorder(BorderFactory.createTitledBorder(I18n.t("reefdb.common.selection")));
        selectionPrelevementsLabel.setLabelFor(selectionPrelevementsCombo);
        // Gives the combo the model as its bean, so a selection can be written back to the
        // property named in its create method.
        selectionPrelevementsCombo.setBean(model);
        selectionGroupeTaxonLabel.setLabelFor(selectionGroupeTaxonCombo);
        selectionGroupeTaxonCombo.setIcon(SwingUtil.createActionIcon("unfilter"));
        selectionGroupeTaxonCombo.setBean(model);
        selectionTaxonLabel.setLabelFor(selectionTaxonCombo);
        selectionTaxonCombo.setIcon(SwingUtil.createActionIcon("unfilter"));
        selectionTaxonCombo.setBean(model);
        clearButton.setIcon(SwingUtil.createActionIcon("reset"));
        searchButton.setIcon(SwingUtil.createActionIcon("find"));
        leftImage.setImage(SwingUtil.createIcon("/image/plongeurs.jpg").getImage());
        // Detection runs once all validator fields exist; installUI then sets up the validation
        // display for this panel.
        validatorIds = SwingValidatorUtil.detectValidators(this);
        SwingValidatorUtil.installUI(this);
    }

    /**
     * Runs only once per instance: after completeSetup the flag is true, so later calls return at
     * once.
     */
    private void initialize() {
        if (allComponentsCreated) {
            // already initialized
            return;
        }

        if (log.isDebugEnabled()) {
            log.debug(this);
        }
        // The handler sees the panel before any component exists.
        handler.beforeInit(this);

        // push variables
        objectMap.put("$JPanel0", rootPanel);

        // init components
        createModel();
        // The broker and validator are created right after the model, before any visible
        // component.
        createBroker();
        createValidator();

        contentPanel = new JPanel();
        objectMap.put("$JPanel1", contentPanel);
        contentPanel.setName("$JPanel1");
        contentPanel.setLayout(new BorderLayout());

        createMenuPanel();

        createMenuSelectionPanel();

        createSelectionPrelevementsPanel();

        createSelectionPrelevementsLabel();

        createSelectionPrelevementsCombo();

        createSelectionGroupeTaxonPanel();

        createSelectionGroupeTaxonLabel();

        createSelectionGroupeTaxonCombo();

        createSelectionTaxonPanel();

        createSelectionTaxonLabel();

        createSelectionTaxonCombo();

        createSelectionButtonsPanel();

        createClearButton();

        createSearchButton();

        createLeftImage();

        // The tables panel must exist before the tables are created, since completeSetup adds them
        // to it.
        tablesPanel = new Table();
        objectMap.put("$Table0", tablesPanel);
        tablesPanel.setName("$Table0");

        createUngroupedTable();

        createGroupedTable();

        setName("$JPanel0");
        setLayout(new BorderLayout());

        // Bindings are registered before completeSetup so that its applyDataBinding pass covers
        // all three.
        registerDefaultBindings();

        completeSetup();
        // The handler runs last, once the layout, bindings and validator are all in place.
        handler.afterInit(this);
    }

    /**
     * Registers three bindings. Each listens to one model property (sampling, taxonGroup or taxon)
     * and copies its value into the selected item of the matching combo. With a null model, each
     * binding does nothing.
     */
    private void registerDefaultBindings() {
        registerDataBinding(new DefaultJAXXBinding(this, BINDING_SELECTION_PRELEVEMENTS_COMBO_SELECTED_ITEM, true) {

            @Override
            public void applyDataBinding() {
                // Listens only for the "sampling" property, so changes to other properties do not
                // touch this combo.
                if (model != null) {
                    model.addPropertyChangeListener("sampling", this);
                }
            }

            @Override
            public void processDataBinding() {
                // Copies the model's current sampling into the combo selection; it runs once at
                // setup and again on each change.
                if (model != null)
                    selectionPrelevementsCombo.setSelectedItem(model.getSampling());
            }

            @Override
            public void removeDataBinding() {
                // Removes the same named listener that applyDataBinding added.
                if (model != null) {
                    model.removePropertyChangeListener("sampling", this);
                }
            }

        });

        registerDataBinding(new DefaultJAXXBinding(this, BINDING_SELECTION_GROUPE_TAXON_COMBO_SELECTED_ITEM, true) {

            @Override
            public void applyDataBinding() {
                // Listens for "taxonGroup" changes on the model.
                if (model != null) {
                    model.addPropertyChangeListener("taxonGroup", this);
                }
            }

            @Override
            public void processDataBinding() {
                // Sets the taxon group combo's selection from the model's current taxon group.
                if (model != null)
                    selectionGroupeTaxonCombo.setSelectedItem(model.getTaxonGroup());
            }

            @Override
            public void removeDataBinding() {
                if (model != null) {
                    model.removePropertyChangeListener("taxonGroup", this);
                }
            }

        });

        registerDataBinding(new DefaultJAXXBinding(this, BINDING_SELECTION_TAXON_COMBO_SELECTED_ITEM, true) {

            @Override
            public void applyDataBinding() {
                // Listens for "taxon" changes on the model.
                if (model != null) {
                    model.addPropertyChangeListener("taxon", this);
                }
            }

            @Override
            public void processDataBinding() {
                // Sets the taxon combo's selection from the model's current taxon.
                if (model != null)
                    selectionTaxonCombo.setSelectedItem(model.getTaxon());
            }

            @Override
            public void removeDataBinding() {
                if (model != null) {
                    model.removePropertyChangeListener("taxon", this);
                }
            }

        });

    }
}
