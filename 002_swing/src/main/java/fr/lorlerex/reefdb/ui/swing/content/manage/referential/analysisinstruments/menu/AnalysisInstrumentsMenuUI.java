/*
 * Builds a Swing search menu for analysis instruments: a vertical column holding an apply-filter
 * component, a titled grid of three labelled combo boxes (local flag, instrument, status), and a
 * row with clear and search buttons. Every constructor ends in $initialize, which creates each
 * component and records it in $objectMap under its id. It then registers three one-way bindings
 * and calls $completeSetup to assemble the tree and attach the combos to a model looked up from
 * the JAXX context. The handler receives the panel before any component exists and again after
 * setup, and all context calls go to a private DefaultJAXXContext.
 */
package fr.lorlerex.reefdb.ui.swing.content.manage.referential.analysisinstruments.menu;

import fr.lorlerex.quadrige3.ui.core.dto.referential.StatusDTO;
import fr.lorlerex.quadrige3.ui.swing.ApplicationUI;
import fr.lorlerex.quadrige3.ui.swing.ApplicationUIUtil;
import fr.lorlerex.quadrige3.ui.swing.component.bean.ExtendedComboBox;
import fr.lorlerex.reefdb.dto.BooleanDTO;
import fr.lorlerex.reefdb.dto.referential.AnalysisInstrumentDTO;
import fr.lorlerex.reefdb.ui.swing.ReefDbHelpBroker;
import fr.lorlerex.reefdb.ui.swing.content.manage.filter.element.menu.ApplyFilterUI;
import fr.lorlerex.reefdb.ui.swing.content.manage.referential.menu.ReferentialMenuUI;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Container;
import java.awt.GridBagConstraints;
import java.awt.GridLayout;
import java.awt.Insets;
import java.awt.LayoutManager;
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
import jaxx.runtime.SwingUtil;
import jaxx.runtime.binding.DefaultJAXXBinding;
import jaxx.runtime.context.DefaultJAXXContext;
import jaxx.runtime.swing.Table;
import jaxx.runtime.swing.help.JAXXHelpUI;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.nuiton.i18n.I18n;

/**
 * Each binding listens for one model property and copies its value into the matching combo's
 * selected item; the combos are given the same property names and the model as their bean.
 */
public class AnalysisInstrumentsMenuUI extends JPanel implements JAXXHelpUI<ReefDbHelpBroker>, ReferentialMenuUI<AnalysisInstrumentsMenuUIModel, AnalysisInstrumentsMenuUIHandler>, JAXXObject
{


  /** Constant <code>BINDING_LOCAL_COMBO_SELECTED_ITEM="localCombo.selectedItem"</code> */
  public static final String BINDING_LOCAL_COMBO_SELECTED_ITEM = "localCombo.selectedItem";
  /** Constant <code>BINDING_NAME_COMBO_SELECTED_ITEM="nameCombo.selectedItem"</code> */
  public static final String BINDING_NAME_COMBO_SELECTED_ITEM = "nameCombo.selectedItem";
  /** Constant <code>BINDING_STATUS_COMBO_SELECTED_ITEM="statusCombo.selectedItem"</code> */
  public static final String BINDING_STATUS_COMBO_SELECTED_ITEM = "statusCombo.selectedItem";
  /**
   * Compressed form of this object's descriptor; only $getJAXXObjectDescriptor reads it, decoding
   * it again on every call.
   */
  private static final String $jaxxObjectDescriptor = "H4sIAAAAAAAAAL1WTW8bRRiemHw5TkpJ0ijQQJO0hwSkcWnFKUCbj0Z16wBKUikiBxjvjp0p493tzCyxZRXxE/gJcIIDl0rcOCEOSNwQ4oL4Cwhx4Ip4Z2a967U3ttNIWPLY+34+7zszz7vf/onGpEArj0mjgUXoKVan+MHm0dH7lcfUUTtUOoIFyhfIfkZyKHeMCm4slwpdPy5r92LkXtz264HvUa/De6OMpqRqcipPKFUKvZr2cKQsHsTqjUYQinbUGFRW1C///iv3hfv5VzmEGgGgm4VSlgd5JZWMllGOuQrNQqZPSZETrwYwBPNqgHdGy7Y5kfI9UqdP0GdooozGAyIgmEKrw5dsYhj/RqDQ5I0HHxCP8psKnVQFZlVB61RgQWnVreCQYXkK+bHjewrC4TrxSI2Cukp1YkY4BglvSiaZJ5UI6yCVGNYQb0aKUqLYA/mjUhCY/OMKjdV9l3KF6v9X6j2dL8k/XhH+J1Qo9EYfAPvwvFO5D35bxjpxz+tkpn2waXp/GpGL7am2ysfGMyQIeHOXcUXFo5JCD4evuWqcMOW0bqSmxM5oOsVsnOmSBEtHMd+LsC2mzqBNcUgqnKb9prjvEB5Dn9fLYpe2TCq91RqhNrvaZQ3nsOIr9E5HqU9C4gpWo7c7q41OK65Q4uF7Dajdpa5x3vIb6cDtA/tmBsS8B1cjBnNNL9fTShNTC1bTynbUWxlRC1IRFcp03PVudTpyor4Sb8ZWqJTvyXR/k+4XHE6JsEYKzaUabKXasBjbT0swd04S1e1IL9DV1H4Dm+GEzRK6GTlGYyIEMRyQ414C3AeVpb7FLurTAY3234W5377/47vdNt8tQO4rmaYddA08FAg/gFvHdOoXLdmFivHiHgk2jlHedsxw+VIGsINIDeAg30vaHWt3fJ/IEwgxNvH7Dz8ufPzLCyi3q88hcXeJti+hvDoR0AWfu43gzl2DaPp0EtbL8B2FQ2svmr4ZCp5FCD8zYH+6Qx1fEIgBlFUlXII8r+X7VOrxEZmO6uOr0ETLsNrTBrRuKaN1Mf5K/qd/5g6e3W23bwTKeflM86SFYx+iceZx5lEzMKJZkDkgCoGkoesnnJ81BRDMgcvdty5iuQ2z3unp1ogmT1+4mjw3W1vmn21zEzuCEkUPmeLUtZo1tbYacRxQW5XVLIcpbbK6vg6t0llKpgf630PUw2LBAEA5uMRcX9FdvUvTrYR/nuoNog3Yp5UIQ8Sn9udexKrGIQtIB/ENAWLawqZuSdG6QvP2MOAaVSVZ1oHW1gHQZHQFmnBcmJWfndpUcb76C62Y7ZLy56Py27mxtslKm/Do+Qu+lhTcO4W7a58lPSZn4nmOLsy0Org56cNCdx+sVVbmTu4/fy/mkl4cmDjd9Y8PzDxU1UBdsx/p1wvmEH1hNs210fm39Uyxj9jRVx7yTxHzXNIvGTAB2hRmWrMctcaaYDtisJlMmNvRX1C+zw9ZcGgcXuvjoFiQWVnHoHveyuZbByZTv9JGq8xz48peyQSaWdNipukZ1aTG8KByNGty0vTBGF162yWKLFcAJMz4d3tij+h1bmBELf5aL99kR1gaAtOkHlyHzYD2ibNyYSQ3horwrE+EtQtjeP3CGPCFMdwcYkemCGc1T/PhUZ9It4bC8nOfCG8NgWWUOfYF80Iofh2A4j+CTHF/+g8AAA==";

  /** Constant <code>log</code> */
  private static final Log log = LogFactory.getLog(AnalysisInstrumentsMenuUI.class);

private static final long serialVersionUID = 1L;

  /**
   * Ids of bindings whose processing is in progress; processDataBinding uses it to stop a binding
   * from re-entering itself.
   */
  protected List<Object> $activeBindings = new ArrayList<Object>();
  protected Map<String,Object> $bindingSources = new HashMap<String,Object>();
  /**
   * Filled by registerDataBinding and keyed by binding id; being a TreeMap, getDataBindings
   * returns the bindings sorted by id.
   */
  protected final Map<String,JAXXBinding> $bindings = new TreeMap<String,JAXXBinding>();
  /**
   * Maps component ids to the objects created in $initialize; getObjectById reads it, and
   * "$JPanel0" maps to this panel itself.
   */
  protected Map<String,Object> $objectMap = new HashMap<String,Object>();
  protected Map<?,?> $previousValues = new HashMap<Object,Object>();
  /**
   * Stays false until $completeSetup starts. While false, the binding methods and the
   * addChildrenTo methods do nothing, and once true a second $initialize call returns at once.
   */
  private boolean allComponentsCreated;
  protected final JAXXContext delegateContext = new DefaultJAXXContext();
  protected ApplyFilterUI applyFilterUI;
  protected ReefDbHelpBroker broker;
  protected JButton clearButton;
  /**
   * Runs during field initialization, before any constructor body reaches $initialize, so
   * handler.beforeInit always has an instance; an override of createHandler would run before a
   * subclass's own fields are set.
   */
  protected final AnalysisInstrumentsMenuUIHandler handler = createHandler();
  protected ExtendedComboBox<BooleanDTO> localCombo;
  protected JLabel localLabel;
  protected JPanel localPanel;
  protected JPanel menuPanel;
  /**
   * Fetched from the context rather than created, so it can be null; every binding checks for null
   * before touching it.
   */
  protected AnalysisInstrumentsMenuUIModel model;
  protected ExtendedComboBox<AnalysisInstrumentDTO> nameCombo;
  protected JLabel nameLabel;
  protected JButton searchButton;
  protected JPanel selectionButtonsPanel;
  protected Table selectionPanel;
  protected ExtendedComboBox<StatusDTO> statusCombo;
  protected JLabel statusLabel;
  private AnalysisInstrumentsMenuUI self = this;
  private JPanel nameLabelPanel;
  private JPanel statusLabelPanel;


  /**
   * The parent UI is recorded before $initialize, so the context lookup in createModel happens
   * after this call.
   */
  public AnalysisInstrumentsMenuUI(ApplicationUI parentUI) {
    ApplicationUIUtil.setParentUI(this, parentUI);
    $initialize();
  }

  public AnalysisInstrumentsMenuUI(LayoutManager param0, boolean param1) {
    super(param0, param1);
    $initialize();
  }

  /**
   * initContext runs before $initialize so that createModel's lookup goes through the context it
   * sets up from parentContext.
   */
  public AnalysisInstrumentsMenuUI(JAXXContext parentContext, LayoutManager param1, boolean param2) {
    super(param1, param2);
    JAXXUtil.initContext(this, parentContext);
    $initialize();
  }

  /**
   * No parent context is attached, so createModel sees only what delegateContext already holds.
   */
  public AnalysisInstrumentsMenuUI() {
    super();
    
    $initialize();
  }


  public AnalysisInstrumentsMenuUI(JAXXContext parentContext) {
    super();
    JAXXUtil.initContext(this, parentContext);
    $initialize();
  }


  public AnalysisInstrumentsMenuUI(boolean param0) {
    super(param0);
    $initialize();
  }

  public AnalysisInstrumentsMenuUI(JAXXContext parentContext, boolean param1) {
    super(param1);
    JAXXUtil.initContext(this, parentContext);
    $initialize();
  }


  public AnalysisInstrumentsMenuUI(LayoutManager param0) {
    super(param0);
    $initialize();
  }

  public AnalysisInstrumentsMenuUI(JAXXContext parentContext, LayoutManager param1) {
    super(param1);
    JAXXUtil.initContext(this, parentContext);
    $initialize();
  }


  /**
   * Decodes the compressed descriptor on every call; nothing is cached.
   */
  public static JAXXObjectDescriptor $getJAXXObjectDescriptor() {
    return JAXXUtil.decodeCompressedJAXXObjectDescriptor($jaxxObjectDescriptor);
  }
  /**
   * When the id is registered and setup is done, this first installs the binding's listener, then
   * always processes it once so the combo shows the model's current value straight away.
   */
  public void applyDataBinding(String $binding) {
    if (allComponentsCreated && $bindings.containsKey($binding)) {
      getDataBinding($binding).applyDataBinding();
    }
    processDataBinding($binding);
  }
  /**
   * Component declares this method protected; overriding it here only widens access to public and
   * forwards the call unchanged.
   */
  @Override
  public void firePropertyChange(String propertyName, Object oldValue, Object newValue) {
    super.firePropertyChange(propertyName, oldValue, newValue);
  }
  /** {@inheritDoc} */
  public Map<String, Object> get$objectMap() {
    return $objectMap;
  }
  /** {@inheritDoc} */
  public JAXXBinding getDataBinding(String bindingId) {
    return $bindings.get(bindingId);
  }
  /** {@inheritDoc} */
  public JAXXBinding[] getDataBindings() {
    return $bindings.values().toArray(new JAXXBinding[$bindings.size()]);
  }
  /** {@inheritDoc} */
  public Object getObjectById(String id) {
    return $objectMap.get(id);
  }
  /**
   * Guards against loops: if setting a combo's selected item leads to a model change that
   * processes the same id again, the nested call returns early unless $force is true. The finally
   * block removes the id even when processing throws, so the binding is not blocked for good.
   */
  public void processDataBinding(String $binding, boolean $force) {
    if (!$force && $activeBindings.contains($binding)) {

      return;
    }
    $activeBindings.add($binding);
    try {
      if (allComponentsCreated && $bindings.containsKey($binding)) {
        getDataBinding($binding).processDataBinding();
      }
    } finally {
      $activeBindings.remove($binding);
    }
  }
  public void processDataBinding(String $binding) {
    processDataBinding($binding, false);
  }
  /** {@inheritDoc} */
  public void registerDataBinding(JAXXBinding binding) {
    // A binding with an id that is already present replaces the earlier one.
    $bindings.put(binding.getId(), binding);
  }
  /** {@inheritDoc} */
  public void removeDataBinding(String $binding) {
    // Only detaches the binding's listener; the binding stays in $bindings and can be applied
    // again.
    if (allComponentsCreated && $bindings.containsKey($binding)) {
      getDataBinding($binding).removeDataBinding();
    }
  }
  /** {@inheritDoc} */
  public <T> T getContextValue(Class<T> clazz) {
    // An unnamed lookup is a lookup with a null name.
    return delegateContext.getContextValue(clazz, null);
  }
  /** {@inheritDoc} */
  public <T> T getContextValue(Class<T> clazz, String name) {
    return delegateContext.getContextValue(clazz, name);
  }

  /** {@inheritDoc} */
  public JAXXContext getDelegateContext() {
    return delegateContext;
  }
  /** {@inheritDoc} */
  public <O extends Container> O getParentContainer(Class<O> klass) {
    // Searches upward from this panel for the first ancestor of the given type.
    return SwingUtil.getParentContainer(this, klass);
  }
  /** {@inheritDoc} */
  public <O extends Container> O getParentContainer(Object o, Class<O> klass) {
    return SwingUtil.getParentContainer(o, klass);
  }
  /** {@inheritDoc} */
  public <T> void removeContextValue(Class<T> clazz) {
    delegateContext.removeContextValue(clazz, null);
  }
  /** {@inheritDoc} */
  public <T> void removeContextValue(Class<T> clazz, String name) {
    delegateContext.removeContextValue(clazz, name);
  }
  /** {@inheritDoc} */
  public <T> void setContextValue(T o) {
    delegateContext.setContextValue(o, null);
  }
  /** {@inheritDoc} */
  public <T> void setContextValue(T o, String name) {
    delegateContext.setContextValue(o, name);
  }
  public ApplyFilterUI getApplyFilterUI() {
    return applyFilterUI;
  }
  /** {@inheritDoc} */
  public ReefDbHelpBroker getBroker() {
    return broker;
  }
  public JButton getClearButton() {
    return clearButton;
  }
  /** {@inheritDoc} */
  public AnalysisInstrumentsMenuUIHandler getHandler() {
    return handler;
  }
  public ExtendedComboBox<BooleanDTO> getLocalCombo() {
    return localCombo;
  }
  public JLabel getLocalLabel() {
    return localLabel;
  }
  public JPanel getLocalPanel() {
    return localPanel;
  }
  public JPanel getMenuPanel() {
    return menuPanel;
  }
  /** {@inheritDoc} */
  public AnalysisInstrumentsMenuUIModel getModel() {
    return model;
  }
  public ExtendedComboBox<AnalysisInstrumentDTO> getNameCombo() {
    return nameCombo;
  }
  public JLabel getNameLabel() {
    return nameLabel;
  }
  public JButton getSearchButton() {
    return searchButton;
  }
  public JPanel getSelectionButtonsPanel() {
    return selectionButtonsPanel;
  }
  public Table getSelectionPanel() {
    return selectionPanel;
  }
  public ExtendedComboBox<StatusDTO> getStatusCombo() {
    return statusCombo;
  }
  public JLabel getStatusLabel() {
    return statusLabel;
  }
  /** {@inheritDoc} */
  public void registerHelpId(ReefDbHelpBroker broker, Component cmp, String helpId) {
    // Installs help on the given broker argument, not on the broker field.
    broker.installUI(cmp, helpId);
  }
  /** {@inheritDoc} */
  public void showHelp(String helpId) {
    // Relies on the broker field set by createBroker during $initialize.
    getBroker().showHelp(this, helpId);
  }
  protected JPanel getNameLabelPanel() {
    return nameLabelPanel;
  }
  protected JPanel getStatusLabelPanel() {
    return statusLabelPanel;
  }
  /**
   * BorderLayout puts the label on top and lets the combo fill the rest; the label-panel pairs for
   * name and status are built the same way in $completeSetup.
   */
  protected void addChildrenToLocalPanel() {
    if (allComponentsCreated) {
      // add localLabel to localPanel
      localPanel.add(localLabel, BorderLayout.PAGE_START);
      // add localCombo to localPanel
      localPanel.add(localCombo, BorderLayout.CENTER);
    }
  }
  /**
   * menuPanel uses a vertical BoxLayout, so the children stack top to bottom in this order:
   * filter, selection grid, buttons.
   */
  protected void addChildrenToMenuPanel() {
    if (allComponentsCreated) {
      // add applyFilterUI to menuPanel
      menuPanel.add(applyFilterUI);
      // add selectionPanel to menuPanel
      menuPanel.add(selectionPanel);
      // add selectionButtonsPanel to menuPanel
      menuPanel.add(selectionButtonsPanel);
    }
  }
  protected void addChildrenToSelectionButtonsPanel() {
    if (allComponentsCreated) {
      // add clearButton to selectionButtonsPanel
      selectionButtonsPanel.add(clearButton);
      // add searchButton to selectionButtonsPanel
      selectionButtonsPanel.add(searchButton);
    }
  }
  /**
   * All three panels sit in column 0 at rows 0, 1 and 2, each spanning one cell with zero weight,
   * filling its cell and keeping a 3-pixel inset on every side; for example, the status panel goes
   * at gridx 0, gridy 2.
   */
  protected void addChildrenToSelectionPanel() {
    if (allComponentsCreated) {
      // add localPanel to selectionPanel
      selectionPanel.add(localPanel, new GridBagConstraints(0, 0, 1, 1, 0.0D, 0.0D, GridBagConstraints.CENTER, GridBagConstraints.BOTH, new Insets(3, 3, 3, 3), 0, 0));
      // add nameLabelPanel to selectionPanel
      selectionPanel.add(nameLabelPanel, new GridBagConstraints(0, 1, 1, 1, 0.0D, 0.0D, GridBagConstraints.CENTER, GridBagConstraints.BOTH, new Insets(3, 3, 3, 3), 0, 0));
      // add statusLabelPanel to selectionPanel
      selectionPanel.add(statusLabelPanel, new GridBagConstraints(0, 2, 1, 1, 0.0D, 0.0D, GridBagConstraints.CENTER, GridBagConstraints.BOTH, new Insets(3, 3, 3, 3), 0, 0));
    }
  }
  protected void createApplyFilterUI() {
    // The filter component gets this panel as its parent context.
    $objectMap.put("applyFilterUI", applyFilterUI = new ApplyFilterUI(this));
    applyFilterUI.setName("applyFilterUI");
  }
  protected void createBroker() {
    $objectMap.put("broker", broker = new ReefDbHelpBroker("reefdb.home.help"));
  }
  protected void createClearButton() {
    $objectMap.put("clearButton", clearButton = new JButton());
    clearButton.setName("clearButton");
    clearButton.setText(I18n.t("reefdb.action.search.clear.label", new Object[0]));
    clearButton.setToolTipText(I18n.t("reefdb.action.search.clear.tip", new Object[0]));
    clearButton.putClientProperty("applicationAction", ClearAction.class);
  }
  protected AnalysisInstrumentsMenuUIHandler createHandler() {
    return new AnalysisInstrumentsMenuUIHandler();
  }
  protected void createLocalCombo() {
    // The property name set here, "isLocal", is the same one the localCombo binding listens for on
    // the model.
    $objectMap.put("localCombo", localCombo = new ExtendedComboBox(this));
    localCombo.setName("localCombo");
    localCombo.setFilterable(true);
    localCombo.setShowDecorator(false);
    localCombo.setProperty("isLocal");
    localCombo.setShowReset(true);
  }
  protected void createLocalLabel() {
    $objectMap.put("localLabel", localLabel = new JLabel());
    localLabel.setName("localLabel");
    localLabel.setText(I18n.t("reefdb.filter.filterElement.local", new Object[0]));
  }
  protected void createLocalPanel() {
    $objectMap.put("localPanel", localPanel = new JPanel());
    localPanel.setName("localPanel");
    localPanel.setLayout(new BorderLayout());
  }
  protected void createMenuPanel() {
    $objectMap.put("menuPanel", menuPanel = new JPanel());
    menuPanel.setName("menuPanel");
    menuPanel.setLayout(new BoxLayout(menuPanel, javax.swing.BoxLayout.PAGE_AXIS));
  }
  protected void createModel() {
    // The model is read from the context rather than built, so a missing entry leaves model null
    // and the bindings skip their work.
    $objectMap.put("model", model = (AnalysisInstrumentsMenuUIModel)getContextValue(AnalysisInstrumentsMenuUIModel.class));
  }
  protected void createNameCombo() {
    // "analysisInstrument" matches the property the nameCombo binding listens for and reads
    // through getAnalysisInstrument.
    $objectMap.put("nameCombo", nameCombo = new ExtendedComboBox(this));
    nameCombo.setName("nameCombo");
    nameCombo.setFilterable(true);
    nameCombo.setShowDecorator(false);
    nameCombo.setProperty("analysisInstrument");
    nameCombo.setShowReset(true);
  }
  protected void createNameLabel() {
    $objectMap.put("nameLabel", nameLabel = new JLabel());
    nameLabel.setName("nameLabel");
    nameLabel.setText(I18n.t("reefdb.property.name", new Object[0]));
  }
  protected void createSearchButton() {
    $objectMap.put("searchButton", searchButton = new JButton());
    searchButton.setName("searchButton");
    searchButton.setText(I18n.t("reefdb.action.search.label", new Object[0]));
    searchButton.setToolTipText(I18n.t("reefdb.action.search.tip", new Object[0]));
    searchButton.putClientProperty("applicationAction", SearchAction.class);
  }
  protected void createSelectionButtonsPanel() {
    $objectMap.put("selectionButtonsPanel", selectionButtonsPanel = new JPanel());
    selectionButtonsPanel.setName("selectionButtonsPanel");
    // One row with as many columns as needed, so the two buttons sit side by side with equal
    // widths.
    selectionButtonsPanel.setLayout(new GridLayout(1, 0));
  }
  protected void createSelectionPanel() {
    $objectMap.put("selectionPanel", selectionPanel = new Table());
    selectionPanel.setName("selectionPanel");
  }
  protected void createStatusCombo() {
    // "status" matches the property the statusCombo binding listens for and reads through
    // getStatus.
    $objectMap.put("statusCombo", statusCombo = new ExtendedComboBox(this));
    statusCombo.setName("statusCombo");
    statusCombo.setFilterable(true);
    statusCombo.setShowDecorator(false);
    statusCombo.setProperty("status");
    statusCombo.setShowReset(true);
  }
  protected void createStatusLabel() {
    $objectMap.put("statusLabel", statusLabel = new JLabel());
    statusLabel.setName("statusLabel");
    statusLabel.setText(I18n.t("reefdb.property.status", new Object[0]));
  }
  private void $completeSetup() {
    // Set first so that the guarded addChildrenTo methods and the binding calls below actually
    // act.
    allComponentsCreated = true;
    if (log.isDebugEnabled()) {
      log.debug(this);
    }
    // Order matters: the component tree is assembled first, then the bindings are applied, and
    // only afterwards are bean types and beans set on the combos.
    this.add(menuPanel);
    addChildrenToMenuPanel();
    addChildrenToSelectionPanel();
    addChildrenToLocalPanel();
    // The two label panels have no addChildrenTo method, so they are filled here directly, label
    // on top and combo in the center.
    nameLabelPanel.add(nameLabel, BorderLayout.PAGE_START);
    nameLabelPanel.add(nameCombo, BorderLayout.CENTER);
    statusLabelPanel.add(statusLabel, BorderLayout.PAGE_START);
    statusLabelPanel.add(statusCombo, BorderLayout.CENTER);
    addChildrenToSelectionButtonsPanel();
    // Applies each registered binding: it adds the model listener and immediately copies the
    // current model value into its combo.
    JAXXUtil.applyDataBinding(this, $bindings.keySet());
    localCombo.setBeanType(BooleanDTO.class);
    nameCombo.setBeanType(AnalysisInstrumentDTO.class);
    statusCombo.setBeanType(StatusDTO.class);
    // A center alignment of 0.5 is used by box layouts; inside the GridLayout row it does not
    // change placement.
    clearButton.setAlignmentX(0.5f);
    searchButton.setAlignmentX(0.5f);
    
    selectionPanel.setBorder(BorderFactory.createTitledBorder(I18n.t("reefdb.config.menu.title", new Object[0])));
    localLabel.setLabelFor(localCombo);
    // Each combo gets the same model as its bean, so a null model is passed on here too.
    localCombo.setBean(model);
    nameLabel.setLabelFor(nameCombo);
    nameCombo.setBean(model);
    statusLabel.setLabelFor(statusCombo);
    statusCombo.setBean(model);
    clearButton.setIcon(SwingUtil.createActionIcon("reset"));
    searchButton.setIcon(SwingUtil.createActionIcon("find"));
  }
  private void $initialize() {
    // Repeat calls after setup return at once, so components and bindings are built only once.
    if (allComponentsCreated) {
      return;
    }
    if (log.isDebugEnabled()) {
      log.debug(this);
    }
    // Called before any component or the model exists, so the handler can only see the bare panel
    // here.
    handler.beforeInit(this);
    
    // This panel is registered under "$JPanel0", the same id given to it as its Swing name further
    // down.
    $objectMap.put("$JPanel0", self);
    createModel();
    createBroker();
    createMenuPanel();
    createApplyFilterUI();
    createSelectionPanel();
    createLocalPanel();
    createLocalLabel();
    createLocalCombo();
    // The label panels have no create method; each is registered and named with the same id
    // inline.
    $objectMap.put("$JPanel1", nameLabelPanel = new JPanel());
    nameLabelPanel.setName("$JPanel1");
    nameLabelPanel.setLayout(new BorderLayout());
    createNameLabel();
    createNameCombo();
    $objectMap.put("$JPanel2", statusLabelPanel = new JPanel());
    statusLabelPanel.setName("$JPanel2");
    statusLabelPanel.setLayout(new BorderLayout());
    createStatusLabel();
    createStatusCombo();
    createSelectionButtonsPanel();
    createClearButton();
    createSearchButton();
    setName("$JPanel0");
    // Bindings must be registered before $completeSetup, because that is where JAXXUtil applies
    // every id found in $bindings.
    $registerDefaultBindings();
    $completeSetup();
    // Called last, when every component, binding and bean link is in place.
    handler.afterInit(this);
  }
  private void $registerDefaultBindings() {
    // Applying adds a listener for the model's "isLocal" property; processing copies getIsLocal
    // into localCombo; removing takes the listener off again. Each step does nothing while model
    // is null.
    registerDataBinding(new DefaultJAXXBinding(this, BINDING_LOCAL_COMBO_SELECTED_ITEM, true) {
      @Override
      public void applyDataBinding() {
        if (model != null) {
          model.addPropertyChangeListener("isLocal", this);
        }
      }
      @Override
      public void processDataBinding() {
        if (model != null) {
          localCombo.setSelectedItem(model.getIsLocal());
        }
      }
      @Override
      public void removeDataBinding() {
        if (model != null) {
          model.removePropertyChangeListener("isLocal", this);
        }
      }
    });


    // Same pattern for the instrument: model property "analysisInstrument" drives nameCombo's
    // selected item.
    registerDataBinding(new DefaultJAXXBinding(this, BINDING_NAME_COMBO_SELECTED_ITEM, true) {
      @Override
      public void applyDataBinding() {
        if (model != null) {
          model.addPropertyChangeListener("analysisInstrument", this);
        }
      }
      @Override
      public void processDataBinding() {
        if (model != null) {
          nameCombo.setSelectedItem(model.getAnalysisInstrument());
        }
      }
      @Override
      public void removeDataBinding() {
        if (model != null) {
          model.removePropertyChangeListener("analysisInstrument", this);
        }
      }
    });


    // Same pattern for status: model property "status" drives statusCombo's selected item.
    registerDataBinding(new DefaultJAXXBinding(this, BINDING_STATUS_COMBO_SELECTED_ITEM, true) {
      @Override
      public void applyDataBinding() {
        if (model != null) {
          model.addPropertyChangeListener("status", this);
        }
      }
      @Override
      public void processDataBinding() {
        if (model != null) {
          statusCombo.setSelectedItem(model.getStatus());
        }
      }
      @Override
      public void removeDataBinding() {
        if (model != null) {
          model.removePropertyChangeListener("status", this);
        }
      }
    });
  }

}
