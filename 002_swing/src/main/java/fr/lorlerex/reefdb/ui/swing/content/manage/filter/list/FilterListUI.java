/*
 * Builds the filter management panel: a left column with a titled menu holding a filter combo box
 * and clear/search buttons, and a central titled table panel with new, duplicate and delete
 * buttons on the left and import and export buttons on the right under the table. Every
 * constructor ends in initialize(), which calls handler.beforeInit, creates each component and
 * records it in objectMap under its id, registers three data bindings, runs completeSetup to
 * assemble the hierarchy, apply the bindings and set icons and borders, then calls
 * handler.afterInit. The model is not built here but looked up in the delegate context, so it is
 * null unless the context holds a FilterListUIModel when initialize runs. The bindings follow the
 * model's "selectedRows" property to enable the duplicate, delete and export buttons.
 */
package fr.lorlerex.reefdb.ui.swing.content.manage.filter.list;

import fr.lorlerex.quadrige3.ui.swing.ApplicationUI;
import fr.lorlerex.quadrige3.ui.swing.ApplicationUIUtil;
import fr.lorlerex.quadrige3.ui.swing.component.bean.ExtendedComboBox;
import fr.lorlerex.quadrige3.ui.swing.table.SwingTable;
import fr.lorlerex.reefdb.dto.configuration.filter.FilterDTO;
import fr.lorlerex.reefdb.ui.swing.ReefDbHelpBroker;
import fr.lorlerex.reefdb.ui.swing.util.ReefDbUI;

import java.awt.BorderLayout;
import java.awt.Container;
import java.awt.GridLayout;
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
import javax.swing.JScrollPane;

import jaxx.runtime.JAXXBinding;
import jaxx.runtime.JAXXContext;
import jaxx.runtime.JAXXObject;
import jaxx.runtime.JAXXObjectDescriptor;
import jaxx.runtime.JAXXUtil;
import jaxx.runtime.SwingUtil;
import jaxx.runtime.binding.DefaultJAXXBinding;
import jaxx.runtime.context.DefaultJAXXContext;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.nuiton.i18n.I18n;

/**
 * Liste des filtres.
 */
public class FilterListUI extends JPanel implements ReefDbUI<FilterListUIModel, FilterListUIHandler>, JAXXObject {


  /** Constant <code>BINDING_DELETE_BUTTON_ENABLED="deleteButton.enabled"</code> */
  public static final String BINDING_DELETE_BUTTON_ENABLED = "deleteButton.enabled";
  /** Constant <code>BINDING_DUPLICATE_BUTTON_ENABLED="duplicateButton.enabled"</code> */
  public static final String BINDING_DUPLICATE_BUTTON_ENABLED = "duplicateButton.enabled";
  /** Constant <code>BINDING_EXPORT_BUTTON_ENABLED="exportButton.enabled"</code> */
  public static final String BINDING_EXPORT_BUTTON_ENABLED = "exportButton.enabled";
  /**
   * Opaque text handed to JAXXUtil.decodeCompressedJAXXObjectDescriptor by the static getter
   * below; no other code in this class reads it.
   */
  private static final String jaxxObjectDescriptor = "H4sIAAAAAAAAAK1XzU8kRRQvBoZv9guWRVx0FliEmBS7bowmiC7fC7KuMpgQOWhNd81Qa093b3WNNE7W+Cf4J+jdi4k3T8aDFz142Ivx5tkYD16Nr7p6+mPo7mkZSWhm6r361Xu/9/r3iq//QEWHo1uPieti3jAFq1O8t3Z09KjymGpikzoaZ7awOFI/PQVUOEYjerDuCDR3vC+3L/vblzesum2Z1IzsXtlHw444M6hzQqkQaCa+Q3Oc5XJgXnHtBm+hBkEloX7515+FL/TPvyog5NoQ3SSkUuq0K8ykbx8VmC7QNTjpE7JsELMGYXBm1iDeMbm2YRDHeYfU6RP0GRrYR/024QAm0Gz+lD0Mb79rCzRaZYagfJ854v1dgdarHLMqp3XKMae0qldwg2HnFGLAmmUKgMR1YpIaxWojNmAn3o6A2LaH3i9QsW7p1BBop3vQhxIpRO6vcOtjygV6OQP6AL5vVh7AvnXPO9w+OL/3LjGpcQe4lrS6/g61Kp2GAt8hg1ZFsD4hH9dCY52ajbjxemAc8aklFUlC/CBvUfrdCNz9SjhQu4ol0GoksycNonNWo/eivPkVxhVKTLzlAos61b3N65bbBl1pCGGZTmqkmkEJX/ecBBqPRapWpeOLIZ4D7tpJaJqL24cFqRg0flrI6Nj8XlnjlmFIByjBjdh5oUm6L4TN5GEKhLN58bxwWX4+lB/l7sUwcFvGpOJ2gtAWzjXG3cCGw1qb9LQt4zuB8bLesA2mEUFTXUahg2mGvXX2KwlnjzKoNhdte18P7dRNtnP0fEx/QNlwqGyh9PQcoyJvwLJAU8fnxfAATEoGp9pkUAJ61n8mx59999u32y3tK8HZ1xNdI9INmmRzy4Y3mcmjLyvhawhmLD8k9soxGnKANE3p+s2EwMq+GYKD867K7Vhuxw+IcwIQxYFfv/9h8qNfelFhGw0bFtG3ifTfRUPihAMLlqG79lv3vYhGTwfheQV+e6GH1euomq5P8Ab8GQP/002qWZwABvRklRgOrA/J9QPqyFHiubrA1M0EpoJwK0M//j1e/uZ+i60eiP65VPeQseIHqJ+ZBjOpNyv8MZA4G0ZshzZ0K5T7pAGAYARcaRcPXyg3vOfOOXJ6pP5aXJf6u9Zc9z4pVs+wxim8A4dMGFRXlkWxOOsrM2h9ldWw1EwspMvs0tJTtyFPeeRxID+9h6KyaneIpQDvjSG1dFvW41IzqqFPZTGoCzW57QfgT5dw5AXzRkIkRRLV8E6x9IHIf0hspQPMMtc0+RRooln25FJ9x5qkH2IbJt73XTkBUV+VmXoQ77Qfr/LASm1VkBCSsCzjkNmHnutUoqtgdlI2Md2+aDrjzQ05LbKyKfLWu+DFWEqM0Zs5yUm9kLEhJbXoCOuUWbSBd/5LA5/vn8w2jozBTiH1tjHYS/SwHa4G70+9DnTAHGonrJQaIDinURYOtE7RFVNaYaa52Rp76rKW2eKaZZ8FOc3ESxyMz+SGmE3z9hOGDAUaoKbkG3h7u3nLu3riGhVKQ6l+YJ06i0uYOVt1W5wtLpUWFkppTg77lILH6mrpbmJh26f9Rfmbbm56d4LO5PWry0NA30S8JVrWOGtzqV2h/Ntpm89BWyIfsavNRXVlurnrXXJykKFuQ2lktKx5yVD+qZoZvXpdvNBbbs7c1E0uLbeWNW9uyv//K3T0nplHZg1yZoEzuvSGTgQpVWDKwc38zXPYPfI53BFRLv8kHz8nI0x2jTCVI6tB+S/X4ZlNM3Bmuo6klCOSYWKwmgm3JXGUgTSbK5bfMxBud53NS10jLHedxb2uEV7tGuG1rhFWukZYzdFZfUxT/0l201M9g932VCZCrnpmIuSqZyZCrnpmIuSqZyaCrOe/AJQJgTkVAAA=";
  private static final Log log = LogFactory.getLog(FilterListUI.class);
  private static final long serialVersionUID = 1L;
  /**
   * Ids of bindings being processed right now; processDataBinding adds an id before running the
   * binding and removes it in a finally block, so a binding that triggers itself again returns
   * early instead of recursing.
   */
  protected List<Object> activeBindings = new ArrayList<>();
  protected Map<String, Object> bindingSources = new HashMap<>();
  /**
   * DataBinding objects (map id→DataBiding).
   */
  protected final Map<String, JAXXBinding> bindings = new TreeMap<>();
  /**
   * Internal object, do not use.
   */
  protected Map<String, Object> objectMap = new HashMap<>();
  /**
   * Internal object, do not use.
   */
  protected Map<?, ?> previousValues = new HashMap<>();
  /**
   * Stays false until completeSetup sets it. It stops initialize from running twice, makes the
   * addChildrenTo* methods no-ops before that point, and keeps the binding methods from touching
   * components that do not exist yet.
   */
  private boolean allComponentsCreated;
  /**
   * Internal context, do not use.
   */
  protected final JAXXContext delegateContext = new DefaultJAXXContext();
  protected ReefDbHelpBroker broker;
  protected JPanel buttonsPanel;
  protected JButton clearButton;
  protected JButton deleteButton;
  protected JButton duplicateButton;
  protected JButton exportButton;
  protected JLabel filterLabel;
  /**
   * Self reference, also stored in objectMap under "filterListUI" so lookups by id can return the
   * panel itself.
   */
  protected FilterListUI filterListUI = this;
  /**
   * Selecteur de filtre.
   */
  protected ExtendedComboBox<FilterDTO> filtersCombo;
  /**
   * handler du composant
   */
  protected final FilterListUIHandler handler = createHandler();
  protected JButton importButton;
  protected JPanel leftPanel;
  protected JPanel menuPanel;
  /**
   * Model de l'ecran
   */
  protected FilterListUIModel model;
  protected JButton newButton;
  protected JPanel panelButtons;
  protected JButton searchButton;
  protected SwingTable table;
  protected JPanel tablePanel;
  /**
   * These four containers have no create method; initialize builds them inline and stores them in
   * objectMap as "$JPanel0", "$JScrollPane0", "$JPanel1" and "$JPanel2", which are also their
   * component names.
   */
  private JPanel contentPanel;
  private JPanel editButtonsPanel;
  private JPanel importExportPanel;
  private JScrollPane tableScrollPane;

  /**
   * Constructor with a parent UI.
   *
   * @param parentUI le parent ui
   */
  public FilterListUI(ApplicationUI parentUI) {
    // The parent UI is attached before initialize, so it is already set when handler.beforeInit
    // and handler.afterInit run.
    ApplicationUIUtil.setParentUI(this, parentUI);
    initialize();
  }

  /**
   * Constructor used by UI compiler

   * @param layout layout
   * @param doubleBuffered doublebuffered
   */
  public FilterListUI(LayoutManager layout, boolean doubleBuffered) {
    super(layout, doubleBuffered);
    initialize();
  }

  /**
   * Constructor used by parent container.

   * @param parentContext context de parent
   * @param layout layout
   * @param doubleBuffered doublebuffered
   */
  public FilterListUI(JAXXContext parentContext, LayoutManager layout, boolean doubleBuffered) {
    super(layout, doubleBuffered);
    // The parent context is attached before initialize, so createModel's context lookup runs after
    // it.
    JAXXUtil.initContext(this, parentContext);
    initialize();
  }

  /** Creates new form FilterListUI */
  public FilterListUI() {
    // No context is attached first, so createModel sees only what the delegate context holds when
    // initialize starts.
    initialize();
  }

  /**
   * Constructor used by parent container.

   * @param parentContext context de parent
   */
  public FilterListUI(JAXXContext parentContext) {
    JAXXUtil.initContext(this, parentContext);
    initialize();
  }

  /**
   * Constructor used by UI compiler

   * @param doubleBuffered doublebuffered
   */
  public FilterListUI(boolean doubleBuffered) {
    super(doubleBuffered);
    initialize();
  }

  /**
   * Constructor used by parent container.

   * @param parentContext context de parent
   * @param doubleBuffered doublebuffered
   */
  public FilterListUI(JAXXContext parentContext, boolean doubleBuffered) {
    super(doubleBuffered);
    JAXXUtil.initContext(this, parentContext);
    initialize();
  }

  /**
   * Constructor used by UI compiler

   * @param layout layout
   */
  public FilterListUI(LayoutManager layout) {
    super(layout);
    initialize();
  }

  /**
   * Constructor used by parent container.

   * @param parentContext context de parent
   * @param layout layout
   */
  public FilterListUI(JAXXContext parentContext, LayoutManager layout) {
    super(layout);
    JAXXUtil.initContext(this, parentContext);
    initialize();
  }

  /**
   * @return jaxx object descriptor
   */
  public static JAXXObjectDescriptor $getJAXXObjectDescriptor() {
    // Decodes the descriptor again on every call; the result is not cached.
    return JAXXUtil.decodeCompressedJAXXObjectDescriptor(jaxxObjectDescriptor);
  }

  @Override
  public void applyDataBinding(String binding) {
    // Listeners are attached only once components exist and the id is registered.
    // processDataBinding still runs afterwards, so a registered binding pushes the model's current
    // value to its button at once. An unknown id does nothing.
    if (allComponentsCreated && bindings.containsKey(binding)) {
      getDataBinding(binding).applyDataBinding();
    }
    processDataBinding(binding);
  }

  @Override
  public void firePropertyChange(String propertyName, Object oldValue, Object newValue) {
    // Only calls the superclass method, which raises the access of Component's protected overload
    // to public as the JAXXObject contract needs.
    super.firePropertyChange(propertyName, oldValue, newValue);
  }

  @Override
  public Map<String, Object> get$objectMap() {
    return objectMap;
  }

  @Override
  public JAXXBinding getDataBinding(String bindingId) {
    return bindings.get(bindingId);
  }

  @Override
  public JAXXBinding[] getDataBindings() {
    // Because bindings is a TreeMap, the array is a snapshot ordered by id, for example
    // "deleteButton.enabled" before "duplicateButton.enabled" before "exportButton.enabled".
    return bindings.values().toArray(new JAXXBinding[bindings.size()]);
  }

  @Override
  public Object getObjectById(String id) {
    // Returns null for an unknown id. Valid ids are the keys put in initialize and the create
    // methods, such as "filtersCombo" or "$JPanel1".
    return objectMap.get(id);
  }

  @Override
  public void processDataBinding(String binding, boolean force) {
    // Reentrancy guard. If processing "deleteButton.enabled" indirectly calls it again, the nested
    // call finds the id in activeBindings and returns. Passing force=true skips this check.
    if (!force && activeBindings.contains(binding)) {
      // avoid stack overflow :)
      return;
    }
    activeBindings.add(binding);
    try {
      if (allComponentsCreated && bindings.containsKey(binding)) {
        getDataBinding(binding).processDataBinding();
      }
    } finally {
      // Removal sits in finally so an exception thrown by the binding cannot leave its id stuck in
      // activeBindings, which would block every later non-forced run.
      activeBindings.remove(binding);
    }
  }

  @Override
  public void processDataBinding(String binding) {
    processDataBinding(binding, false);
  }

  @Override
  public void registerDataBinding(JAXXBinding binding) {
    // Replaces any binding already stored under the same id and does not apply it; completeSetup
    // applies all registered bindings later.
    bindings.put(binding.getId(), binding);
  }

  /**
   * Destroy a binding from his id.
   * <p>
   * Note: this method does nothing when binding is not found.
   * </p>
   *
   * @param binding id of binding to remove
   */
  @Override
  public void removeDataBinding(String binding) {
    // Detaches the binding's listeners but keeps it in the map, so applyDataBinding can attach it
    // again later.
    if (allComponentsCreated && bindings.containsKey(binding)) {
      getDataBinding(binding).removeDataBinding();
    }
  }

  @Override
  public <T> T getContextValue(Class<T> clazz) {
    // A null name addresses the unnamed entry for the class.
    return delegateContext.getContextValue(clazz, null);
  }

  @Override
  public <T> T getContextValue(Class<T> clazz, String name) {
    return delegateContext.getContextValue(clazz, name);
  }

  @Override
  public JAXXContext getDelegateContext() {
    return delegateContext;
  }

  @Override
  public <O extends Container> O getParentContainer(Class<O> klazz) {
    // Walks up the component hierarchy starting from this panel.
    return SwingUtil.getParentContainer(this, klazz);
  }

  @Override
  public <O extends Container> O getParentContainer(Object object, Class<O> klazz) {
    return SwingUtil.getParentContainer(object, klazz);
  }

  @Override
  public <T> void removeContextValue(Class<T> clazz) {
    delegateContext.removeContextValue(clazz, null);
  }

  @Override
  public <T> void removeContextValue(Class<T> clazz, String name) {
    delegateContext.removeContextValue(clazz, name);
  }

  @Override
  public <T> void setContextValue(T o) {
    delegateContext.setContextValue(o, null);
  }

  @Override
  public <T> void setContextValue(T o, String name) {
    delegateContext.setContextValue(o, name);
  }

  /**
   * Reached through the reflective listener set in createNewButton, which finds it by this exact
   * name, so renaming it breaks the new button. The model must be non-null when the button is
   * clicked.
   */
  public void doActionPerformed__on__newButton(ActionEvent event) {
    if (log.isDebugEnabled()) {
      log.debug(event);
    }
    // Unlike the other buttons, which carry an action class, this one changes the model directly.
    model.addNewRow();
  }

  /** @return the broker */
  public ReefDbHelpBroker getBroker() {
    return broker;
  }

  /** @return the buttonsPanel */
  public JPanel getButtonsPanel() {
    return buttonsPanel;
  }

  /** @return the clearButton */
  public JButton getClearButton() {
    return clearButton;
  }

  /** @return the deleteButton */
  public JButton getDeleteButton() {
    return deleteButton;
  }

  /** @return the duplicateButton */
  public JButton getDuplicateButton() {
    return duplicateButton;
  }

  /** @return the exportButton */
  public JButton getExportButton() {
    return exportButton;
  }

  /** @return the filterLabel */
  public JLabel getFilterLabel() {
    return filterLabel;
  }

  /** @return the filtersCombo */
  public ExtendedComboBox<FilterDTO> getFiltersCombo() {
    return filtersCombo;
  }

  /** {@inheritDoc} */
  @Override
  public FilterListUIHandler getHandler() {
    return handler;
  }

  /** @return the importButton */
  public JButton getImportButton() {
    return importButton;
  }

  /** @return the leftPanel */
  public JPanel getLeftPanel() {
    return leftPanel;
  }

  /** @return the menuPanel */
  public JPanel getMenuPanel() {
    return menuPanel;
  }

  /** {@inheritDoc} */
  @Override
  public FilterListUIModel getModel() {
    return model;
  }

  /** @return the newButton */
  public JButton getNewButton() {
    return newButton;
  }

  /** @return the panelButtons */
  public JPanel getPanelButtons() {
    return panelButtons;
  }

  /** @return the searchButton */
  public JButton getSearchButton() {
    return searchButton;
  }

  /** @return the table */
  public SwingTable getTable() {
    return table;
  }

  /** @return the tablePanel */
  public JPanel getTablePanel() {
    return tablePanel;
  }

  protected JPanel getContentPanel() {
    return contentPanel;
  }

  protected JPanel getEditButtonsPanel() {
    return editButtonsPanel;
  }

  protected JPanel getImportExportPanel() {
    return importExportPanel;
  }

  protected JScrollPane getTableScrollPane() {
    return tableScrollPane;
  }

  /**
   * Each addChildrenTo* method returns early until allComponentsCreated is set, so children are
   * only added from completeSetup once every component exists.
   */
  protected void addChildrenToButtonsPanel() {
    if (!allComponentsCreated) {
      return;
    }
    // buttonsPanel uses a one-row GridLayout, so clear and search sit side by side in equal
    // widths, in this order.
    buttonsPanel.add(clearButton);
    buttonsPanel.add(searchButton);
  }

  protected void addChildrenToFilterListUI() {
    if (!allComponentsCreated) {
      return;
    }
    // Under BorderLayout, BEFORE_LINE_BEGINS is the left edge for left-to-right orientation.
    // contentPanel goes there and the table panel takes the centre.
    add(contentPanel, BorderLayout.BEFORE_LINE_BEGINS);
    add(tablePanel, BorderLayout.CENTER);
  }

  protected void addChildrenToLeftPanel() {
    if (!allComponentsCreated) {
      return;
    }
    leftPanel.add(menuPanel);
    // leftPanel stacks its children vertically, so the menu sits above the clear/search row.
    leftPanel.add(buttonsPanel);
  }

  protected void addChildrenToMenuPanel() {
    if (!allComponentsCreated) {
      return;
    }
    // The label goes on top; adding the combo with no constraint puts it in BorderLayout's centre.
    menuPanel.add(filterLabel, BorderLayout.BEFORE_FIRST_LINE);
    menuPanel.add(filtersCombo);
  }

  protected void addChildrenToPanelButtons() {
    if (!allComponentsCreated) {
      return;
    }
    // Edit buttons go to the line start and import/export to the line end of the row under the
    // table.
    panelButtons.add(editButtonsPanel, BorderLayout.BEFORE_LINE_BEGINS);
    panelButtons.add(importExportPanel, BorderLayout.AFTER_LINE_ENDS);
  }

  protected void addChildrenToTablePanel() {
    if (!allComponentsCreated) {
      return;
    }
    // The scroll pane has no constraint, so it takes the centre; the button row is placed at the
    // bottom.
    tablePanel.add(tableScrollPane);
    tablePanel.add(panelButtons, BorderLayout.AFTER_LAST_LINE);
  }

  protected void createBroker() {
    // The help broker is created with the key "reefdb.home.help" and stored in objectMap as
    // "broker".
    objectMap.put("broker", broker = new ReefDbHelpBroker("reefdb.home.help"));
  }

  protected void createButtonsPanel() {
    objectMap.put("buttonsPanel", buttonsPanel = new JPanel());
    buttonsPanel.setName("buttonsPanel");
    // GridLayout(1, 0) means one row with as many equal columns as there are children.
    buttonsPanel.setLayout(new GridLayout(1, 0));
  }

  protected void createClearButton() {
    objectMap.put("clearButton", clearButton = new JButton());
    clearButton.setName("clearButton");
    clearButton.setText(I18n.t("reefdb.action.search.clear.label", new Object[0]));
    clearButton.setToolTipText(I18n.t("reefdb.action.search.clear.tip", new Object[0]));
    // No listener is added; the button only carries its action class under the "applicationAction"
    // client property.
    clearButton.putClientProperty("applicationAction", ClearAction.class);
  }

  protected void createDeleteButton() {
    objectMap.put("deleteButton", deleteButton = new JButton());
    deleteButton.setName("deleteButton");
    deleteButton.setText(I18n.t("reefdb.common.delete", new Object[0]));
    deleteButton.setToolTipText(I18n.t("reefdb.filter.filterList.delete.tip", new Object[0]));
    deleteButton.putClientProperty("applicationAction", DeleteFilterAction.class);
  }

  protected void createDuplicateButton() {
    objectMap.put("duplicateButton", duplicateButton = new JButton());
    duplicateButton.setName("duplicateButton");
    duplicateButton.setText(I18n.t("reefdb.action.duplicate.label", new Object[0]));
    duplicateButton.setToolTipText(I18n.t("reefdb.action.duplicate.filter.tip", new Object[0]));
    duplicateButton.putClientProperty("applicationAction", DuplicateFilterAction.class);
  }

  protected void createExportButton() {
    objectMap.put("exportButton", exportButton = new JButton());
    exportButton.setName("exportButton");
    exportButton.setText(I18n.t("reefdb.common.export", new Object[0]));
    exportButton.setToolTipText(I18n.t("reefdb.filter.filterList.export.tip", new Object[0]));
    exportButton.putClientProperty("applicationAction", ExportFilterAction.class);
  }

  protected void createFilterLabel() {
    objectMap.put("filterLabel", filterLabel = new JLabel());
    filterLabel.setName("filterLabel");
    filterLabel.setText(I18n.t("reefdb.filter.filterList.filter.label", new Object[0]));
  }

  protected void createFiltersCombo() {
    // The combo is built with this panel as its constructor argument. Its bean type is set later,
    // in completeSetup.
    objectMap.put("filtersCombo", filtersCombo = new ExtendedComboBox(this));
    filtersCombo.setName("filtersCombo");
    filtersCombo.setFilterable(true);
    filtersCombo.setShowDecorator(false);
    // With filtering turned on, the user can type to narrow the list; the reset control is shown
    // and the decorator is hidden.
    filtersCombo.setShowReset(true);
  }

  /**
   * Creation du handler.
   *
   * @return le handler de l'ui
   */
  protected FilterListUIHandler createHandler() {
    // Runs from the field initializer of handler, before any constructor body.
    return new FilterListUIHandler();
  }

  protected void createImportButton() {
    objectMap.put("importButton", importButton = new JButton());
    importButton.setName("importButton");
    importButton.setText(I18n.t("reefdb.common.import", new Object[0]));
    importButton.setToolTipText(I18n.t("reefdb.filter.filterList.import.tip", new Object[0]));
    importButton.putClientProperty("applicationAction", ImportFilterAction.class);
  }

  protected void createLeftPanel() {
    objectMap.put("leftPanel", leftPanel = new JPanel());
    leftPanel.setName("leftPanel");
    leftPanel.setLayout(new BoxLayout(leftPanel, BoxLayout.PAGE_AXIS));
  }

  protected void createMenuPanel() {
    objectMap.put("menuPanel", menuPanel = new JPanel());
    menuPanel.setName("menuPanel");
    menuPanel.setLayout(new BorderLayout());
  }

  protected void createModel() {
    // The model comes from the delegate context instead of being built here; it may be null.
    objectMap.put("model", model = getContextValue(FilterListUIModel.class));
  }

  protected void createNewButton() {
    objectMap.put("newButton", newButton = new JButton());
    newButton.setName("newButton");
    newButton.setText(I18n.t("reefdb.common.new", new Object[0]));
    newButton.setToolTipText(I18n.t("reefdb.filter.filterList.new.tip", new Object[0]));
    // JAXXUtil builds an ActionListener whose actionPerformed calls the method named by the string
    // on this object.
    newButton.addActionListener((ActionListener) JAXXUtil.getEventListener(ActionListener.class, "actionPerformed", this, "doActionPerformed__on__newButton"));
  }

  protected void createPanelButtons() {
    objectMap.put("panelButtons", panelButtons = new JPanel());
    panelButtons.setName("panelButtons");
    panelButtons.setLayout(new BorderLayout());
  }

  protected void createSearchButton() {
    objectMap.put("searchButton", searchButton = new JButton());
    searchButton.setName("searchButton");
    searchButton.setText(I18n.t("reefdb.action.search.label", new Object[0]));
    searchButton.setToolTipText(I18n.t("reefdb.action.search.tip", new Object[0]));
    searchButton.putClientProperty("applicationAction", SearchAction.class);
  }

  protected void createTable() {
    objectMap.put("table", table = new SwingTable());
    table.setName("table");
  }

  protected void createTablePanel() {
    objectMap.put("tablePanel", tablePanel = new JPanel());
    tablePanel.setName("tablePanel");
    tablePanel.setLayout(new BorderLayout());
  }

  private void completeSetup() {
    // Set first, so the addChildrenTo* calls that follow actually add their children.
    allComponentsCreated = true;
    if (log.isDebugEnabled()) {
      log.debug(this);
    }
    addChildrenToFilterListUI();
    // contentPanel was already added to this panel by the previous call; nesting leftPanel inside
    // it afterwards still works in Swing.
    contentPanel.add(leftPanel);
    addChildrenToLeftPanel();
    addChildrenToMenuPanel();
    addChildrenToButtonsPanel();
    addChildrenToTablePanel();
    // Adding to the viewport makes the table the scroll pane's view.
    tableScrollPane.getViewport().add(table);
    addChildrenToPanelButtons();
    editButtonsPanel.add(newButton);
    editButtonsPanel.add(duplicateButton);
    editButtonsPanel.add(deleteButton);
    importExportPanel.add(importButton);
    importExportPanel.add(exportButton);
    // Applies every registered binding in id order. Each one starts listening to "selectedRows"
    // and sets its button's initial enabled state, provided the model and its selection are
    // non-null.
    JAXXUtil.applyDataBinding(this, bindings.keySet());

    // Gives the combo its bean type only after the component tree is assembled.
    filtersCombo.setBeanType(FilterDTO.class);
    // 0.5f is centre alignment; layouts such as BoxLayout read it.
    clearButton.setAlignmentX(0.5f);
    searchButton.setAlignmentX(0.5f);
    newButton.setAlignmentX(0.5f);
    duplicateButton.setAlignmentX(0.5f);
    deleteButton.setAlignmentX(0.5f);
    importButton.setAlignmentX(0.5f);
    exportButton.setAlignmentX(0.5f);
    menuPanel.setBorder(BorderFactory.createTitledBorder(I18n.t("reefdb.config.menu.title", new Object[0])));
    // Links the label to the combo, so its mnemonic and accessibility information point at the
    // combo.
    filterLabel.setLabelFor(filtersCombo);
    clearButton.setIcon(SwingUtil.createActionIcon("reset"));
    searchButton.setIcon(SwingUtil.createActionIcon("find"));
    tablePanel.setBorder(BorderFactory.createTitledBorder(I18n.t("reefdb.filter.filterList.title", new Object[0])));
    newButton.setIcon(SwingUtil.createActionIcon("add"));
    duplicateButton.setIcon(SwingUtil.createActionIcon("copy"));
    deleteButton.setIcon(SwingUtil.createActionIcon("delete"));
    importButton.setIcon(SwingUtil.createActionIcon("import"));
    exportButton.setIcon(SwingUtil.createActionIcon("export"));
  }

  private void initialize() {
    // A second call would rebuild every component; the flag set by completeSetup stops that.
    if (allComponentsCreated) {
      // already init
      return;
    }
    if (log.isDebugEnabled()) {
      log.debug(this);
    }
    // beforeInit runs before any component exists, and afterInit runs last, once the tree is built
    // and the bindings are applied.
    handler.beforeInit(this);
    objectMap.put("filterListUI", this);
    // The model is looked up before any component is created; the bindings read it later, when
    // they are applied.
    createModel();
    createBroker();
    objectMap.put("$JPanel0", contentPanel = new JPanel());
    contentPanel.setName("$JPanel0");
    createLeftPanel();
    createMenuPanel();
    createFilterLabel();
    createFiltersCombo();
    createButtonsPanel();
    createClearButton();
    createSearchButton();
    createTablePanel();
    objectMap.put("$JScrollPane0", tableScrollPane = new JScrollPane());
    tableScrollPane.setName("$JScrollPane0");
    createTable();
    createPanelButtons();
    objectMap.put("$JPanel1", editButtonsPanel = new JPanel());
    editButtonsPanel.setName("$JPanel1");
    createNewButton();
    createDuplicateButton();
    createDeleteButton();
    objectMap.put("$JPanel2", importExportPanel = new JPanel());
    importExportPanel.setName("$JPanel2");
    createImportButton();
    createExportButton();
    this.setName("filterListUI");
    // The BorderLayout must be set before completeSetup adds children with BorderLayout
    // constraints.
    this.setLayout(new BorderLayout());
    // Registration must come before completeSetup, because completeSetup applies only the ids
    // already in bindings.
    registerDefaultBindings();
    completeSetup();
    handler.afterInit(this);
  }

  private void registerDefaultBindings() {
    // Duplicate is enabled only when exactly one row is selected: 0 rows gives false, 1 gives
    // true, 3 gives false.
    registerDataBinding(new DefaultJAXXBinding(this, BINDING_DUPLICATE_BUTTON_ENABLED, true) {
      public void applyDataBinding() {
        if (model != null) {
          model.addPropertyChangeListener("selectedRows", this);
        }
      }

      public void processDataBinding() {
        // If the model or its selection is null, the button keeps its current enabled state.
        if (model != null && model.getSelectedRows() != null) {
          duplicateButton.setEnabled(!model.getSelectedRows().isEmpty() && model.getSelectedRows().size() == 1);
        }
      }

      public void removeDataBinding() {
        if (model != null) {
          // Removes only the "selectedRows" listener added by applyDataBinding; the button's
          // enabled state is left as it was.
          model.removePropertyChangeListener("selectedRows", this);
        }
      }
    });
    // Delete is enabled for any non-empty selection: 1 or 5 rows give true, 0 gives false.
    registerDataBinding(new DefaultJAXXBinding(this, BINDING_DELETE_BUTTON_ENABLED, true) {
      public void applyDataBinding() {
        if (model != null) {
          model.addPropertyChangeListener("selectedRows", this);
        }
      }

      public void processDataBinding() {
        if (model != null && model.getSelectedRows() != null) {
          deleteButton.setEnabled(!model.getSelectedRows().isEmpty());
        }
      }

      public void removeDataBinding() {
        if (model != null) {
          model.removePropertyChangeListener("selectedRows", this);
        }
      }
    });
    // Export follows the same rule as delete: enabled whenever at least one row is selected.
    registerDataBinding(new DefaultJAXXBinding(this, BINDING_EXPORT_BUTTON_ENABLED, true) {
      public void applyDataBinding() {
        if (model != null) {
          model.addPropertyChangeListener("selectedRows", this);
        }
      }

      public void processDataBinding() {
        if (model != null && model.getSelectedRows() != null) {
          exportButton.setEnabled(!model.getSelectedRows().isEmpty());
        }
      }

      public void removeDataBinding() {
        if (model != null) {
          model.removePropertyChangeListener("selectedRows", this);
        }
      }
    });
  }

}
