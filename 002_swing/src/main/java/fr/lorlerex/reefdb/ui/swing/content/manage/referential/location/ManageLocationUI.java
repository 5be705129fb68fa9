/*
 * Builds the location management screen: a scroll pane holding a two-row table, with the national
 * location panel above the local one, and a row with close and save buttons. Construction runs
 * through $initialize. The handler's beforeInit prepares the context first, then each component is
 * created and registered by id in $objectMap, and the save-button binding is registered.
 * $completeSetup then lays the components out, applies the bindings and installs validators, and
 * only after that does the handler's afterInit run. The model is not created here but read from
 * the shared context. Save is enabled only while the model is both modified and valid.
 */
package fr.lorlerex.reefdb.ui.swing.content.manage.referential.location;

import fr.lorlerex.quadrige3.ui.swing.ApplicationUIUtil;
import fr.lorlerex.reefdb.ui.swing.ReefDbHelpBroker;
import fr.lorlerex.reefdb.ui.swing.content.ReefDbMainUI;
import fr.lorlerex.reefdb.ui.swing.content.manage.referential.location.local.LocationLocalUI;
import fr.lorlerex.reefdb.ui.swing.content.manage.referential.location.national.LocationNationalUI;
import fr.lorlerex.reefdb.ui.swing.util.ReefDbUI;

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
import javax.swing.JButton;
import javax.swing.JPanel;
import javax.swing.JScrollPane;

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

public class ManageLocationUI extends JPanel implements JAXXHelpUI<ReefDbHelpBroker>, ReefDbUI<ManageLocationUIModel, ManageLocationUIHandler>, JAXXObject, JAXXValidator
 {

  /**
   * Id of the only binding registered here, the one that drives saveButton's enabled state from
   * the model.
   */
  public static final String BINDING_SAVE_BUTTON_ENABLED = "saveButton.enabled";

  /**
   * Compressed descriptor of this UI, decoded on each call to $getJAXXObjectDescriptor.
   */
  private static final String $jaxxObjectDescriptor = "H4sIAAAAAAAAAK1VzW8bRRQfG9upbT4TpQQRpDS0kaOidcuFjyBo4jZqgpNC7UZRfUjHu+NkyuzOMjubrGUF9U/gT4A7FyRunBAHzhy4IP4FhDhwRbyZXe968cY2CpEy3pn39Xtv5v3eN7+joifQtac4CAzhO5LaxNjdPDx80H1KTHmXeKagruQChX+5PMp3UNWKzz2J3uw0lXk9Mq83uO1yhzgj1htNVPFknxHvhBAp0RtpC9Pz6q1YvBG4vhh6jUFlef3qzz/yX1rPvs4jFLiArgqprEyzSjIpNFGeWhLNQ6RTXGfYOQYYgjrHgPcFddZg2PP2sU0+R1+guSYquViAM4lWZ09Z+9D2gSvRleu7n2CHsFsSPegJg/YEsYkwBCE9q2v41PDOIL5hckeCO8PGDj4mIO4RFZhiZjBuYkm5Y+xpWTPaPtpxXR2mJFHR5hZhErX/5wh7ym0SptQV/DMiJLo5Ic5D2N/t3ge7La2dmJdPMaMWhlqBh9StxYLIR0utB8PDxEMFis0ZUwWV6FV1YUFksduKJUq3HJvMXW/jLiNQ/qVUyNBMy5TmYmywZKeKsK9XzB7tSPT4kuV1Il/GuHMVfCnGsJjGoH41gMver/pIokdu06GH7/U2tEmqwPo0XduqybhHtnwpITZaSKmHp0rx2sj14VOSCNYiqUCvp64G2MFI2CFp31wHFYUPx3BJnXFCeQiikEqW/kUlyqGW/n114Zfvf/tue5Q/FjNVR+gP+toV3IV3T1Xol0Ly8CVl9T3sbnRQ2SMMuFNz43IGsFYkBnAQ7xVlbihz4z72TsBFce7XH368+uTn51B+G1UYx9Y2Vvo7qCxPBFSBMytwP7qjET1/dgXWl+E/rxqSC0s1ZGng+IydQ1MccYf1DxRYuNywKdQbl6gghU8CqM5yRnViiN3yT38ttL69M6xQDhC/dqF6UqXiY1SiDqMO0Rwb0Wcmp1Zdj/gWT2gyizhRqtndiAIMvb49VooCPNYj7LqMhi9701QrPMlBQ73QcGuYyj/UqIL1fkd1DCqZ2DEVdy6OO/iY9CV6bzCh6fQ1howHyjBLgPE8o7G537jXPFc1JwEMj4XIzOS2rXEApsBXqbyrS6y+3kfpfpqWcumClOcHLWiySRkXVBdenO87/z3f1ubBvSTb+XS2YbSq5Jy1qdvWKsuRSghLq8QkBU00Rxz1ZmFS3xjoyWZQD0YR7fVr6ytrayvDMz0hauvnWbUc4ZpppcyNNNKngy39FXZg3zAFwZK0qQQ4oaQma6sR/AyqjSkeuo6w1fVscBfOmGlQR3t+/5JQw2EQ4wRmO4rncFOdSvTWYHYPmYlmD7JZLoThPofbQy9+AIDwSpc6FjzAD8eC5NRamepRHdtqcbI9rM6AqQLVOXZsSP5wgqcbM2E5m+ChNgOWAjXDIXopFM+moPgH4Tswzy4MAAA=";

  private static final Log log = LogFactory.getLog(ManageLocationUI.class);

  private static final long serialVersionUID = 1L;

  /**
   * Attaches the binding's listeners only once components exist and the id is registered, then
   * runs processDataBinding so the target is computed at once; an unknown id makes both steps do
   * nothing.
   */
  public void applyDataBinding(String binding) {
    if (allComponentsCreated && $bindings.containsKey(binding)) {
      getDataBinding(binding).applyDataBinding();
    }
    processDataBinding(binding);
  }


  @Override
  public void firePropertyChange(String propertyName, Object oldValue, Object newValue) {
    super.firePropertyChange(propertyName, oldValue, newValue);
  }

  /**
   * Ids of bindings being processed right now; processDataBinding uses this list to stop a binding
   * from re-entering itself when its own update fires another change.
   */
  protected List<Object> $activeBindings = new ArrayList<Object>();

  protected Map<String, Object> $bindingSources = new HashMap<String, Object>();

  /**
   * A TreeMap keeps binding ids sorted, so $completeSetup applies them in id order.
   */
  protected final Map<String, JAXXBinding> $bindings = new TreeMap<String, JAXXBinding>();

  /**
   * Every created component and helper, keyed by id; getObjectById and getValidator resolve
   * through this map.
   */
  protected Map<String, Object> $objectMap = new HashMap<String, Object>();

  /**
   * {@inheritDoc}
   */
  @Override
  public Map<String, Object> get$objectMap() {
    return $objectMap;
  }

  protected Map<?, ?> $previousValues = new HashMap<Object, Object>();

  /**
   * Set at the start of $completeSetup. Until then the binding calls and the addChildren methods
   * do nothing, and once it is set $initialize returns early.
   */
  private boolean allComponentsCreated;

  /**
   * The parent UI is recorded before $initialize, so it is already set when initialization and the
   * handler hooks run.
   */
  public ManageLocationUI(ReefDbMainUI parentUI) {
    ApplicationUIUtil.setParentUI(this, parentUI);
    $initialize();
  }

  public ManageLocationUI(LayoutManager layout, boolean doubleBuffered) {
    super(layout, doubleBuffered);
    $initialize();
  }

  /**
   * Constructors that take a parentContext attach it before $initialize runs, so it is in place
   * for the context lookups made during initialization.
   */
  public ManageLocationUI(JAXXContext parentContext, LayoutManager layout, boolean doubleBuffered) {
    super(layout, doubleBuffered);
    JAXXUtil.initContext(this, parentContext);
    $initialize();
  }

  public ManageLocationUI() {
    super();
    $initialize();
  }

  public ManageLocationUI(JAXXContext parentContext) {
    JAXXUtil.initContext(this, parentContext);
    $initialize();
  }

  public ManageLocationUI(boolean doubleBuffered) {
    super(doubleBuffered);
    $initialize();
  }

  public ManageLocationUI(JAXXContext parentContext, boolean doubleBuffered) {
    super(doubleBuffered);
    JAXXUtil.initContext(this, parentContext);
    $initialize();
  }

  public ManageLocationUI(LayoutManager layout) {
    super(layout);
    $initialize();
  }

  public ManageLocationUI(JAXXContext parentContext, LayoutManager layout) {
    super(layout);
    JAXXUtil.initContext(this, parentContext);
    $initialize();
  }

  public JAXXBinding getDataBinding(String bindingId) {
    return $bindings.get(bindingId);
  }

  /**
   * {@inheritDoc}
   */
  @Override
  public JAXXBinding[] getDataBindings() {
    // Returns a new array in id order, so changing the array does not touch the registry.
    return $bindings.values().toArray(new JAXXBinding[$bindings.size()]);
  }

  /**
   * {@inheritDoc}
   */
  @Override
  public Object getObjectById(String id) {
    return $objectMap.get(id);
  }

  /**
   * Unless force is true, a binding that is already being processed is skipped. For example, if
   * updating saveButton.enabled triggers another model change, the nested call returns at once.
   * The id is removed in finally so that an exception cannot leave the binding blocked.
   */
  public void processDataBinding(String binding,
                                 boolean force) {
    if (!force && $activeBindings.contains(binding)) {
      return;
    }
    $activeBindings.add(binding);
    try {
      if (allComponentsCreated && $bindings.containsKey(binding)) {
        getDataBinding(binding).processDataBinding();
      }
    } finally {
      $activeBindings.remove(binding);
    }
  }

  public void processDataBinding(String binding) {
    processDataBinding(binding, false);
  }

  public void registerDataBinding(JAXXBinding binding) {
    $bindings.put(binding.getId(), binding);
  }

  /**
   * Only detaches listeners; the binding stays in $bindings and can be applied again.
   */
  public void removeDataBinding(String binding) {
    if (allComponentsCreated && $bindings.containsKey(binding)) {
      getDataBinding(binding).removeDataBinding();
    }
  }

  /**
   * The one-argument forms pass a null name, meaning the entry stored by type alone, as
   * setContextValue(o) stores it.
   */
  public <T>T getContextValue(Class<T> clazz) {
    return delegateContext.getContextValue(clazz, null);
  }

  public <T>T getContextValue(Class<T> clazz, String name) {
    return delegateContext.getContextValue(clazz, name);
  }

  public JAXXContext getDelegateContext() {
    return delegateContext;
  }

  public <O extends Container>O getParentContainer(Class<O> klazz) {
    return SwingUtil.getParentContainer(this, klazz);
  }

  public <O extends Container>O getParentContainer(Object c, Class<O> klazz) {
    return SwingUtil.getParentContainer(c, klazz);
  }

  public <T>void removeContextValue(Class<T> clazz) {
    delegateContext.removeContextValue(clazz, null);
  }

  public <T>void removeContextValue(Class<T> clazz, String name) {
    delegateContext.removeContextValue(clazz, name);
  }

  public <T>void setContextValue(T o) {
    delegateContext.setContextValue(o, null);
  }

  public <T>void setContextValue(T o, String name) {
    delegateContext.setContextValue(o, name);
  }

  public SwingValidator<?> getValidator(String validatorId) {
    // Returns null for any id not detected as a validator, even if $objectMap holds an object
    // under it; before $completeSetup the id list is empty, so every call returns null.
    return validatorIds.contains(validatorId) ? (SwingValidator<?>) getObjectById(validatorId) : null;
  }

  public List<String> getValidatorIds() {
    return validatorIds;
  }

  public void registerValidatorFields() {
    SwingValidatorUtil.detectValidatorFields(this);
  }

  /**
   * Context shared with the handler: beforeInit stores the model here and createModel reads it
   * back.
   */
  protected final JAXXContext delegateContext = new DefaultJAXXContext();

  protected ReefDbHelpBroker broker;

  protected JButton closeButton;

  /**
   * Created in a field initializer, so it exists before any constructor body calls $initialize and
   * its beforeInit.
   */
  protected final ManageLocationUIHandler handler = createHandler();

  /**
   * Ties the model's localUIModel property to this editor for the validator whose id is validator.
   */
  @ValidatorField(validatorId = "validator", propertyName = "localUIModel", editorName = "manageLocationLocalUI")
  protected LocationLocalUI manageLocationLocalUI;

  protected LocationNationalUI manageLocationNationalUI;

  protected ManageLocationUIModel model;

  protected JButton saveButton;

  protected JScrollPane scrollPane;

  @Validator(validatorId = "validator")
  protected SwingValidator<ManageLocationUIModel> validator;

  protected List<String> validatorIds = new ArrayList<String>();

  public ReefDbHelpBroker getBroker() {
    return broker;
  }

  public JButton getCloseButton() {
    return closeButton;
  }

  public ManageLocationUIHandler getHandler() {
    return handler;
  }

  public LocationLocalUI getManageLocationLocalUI() {
    return manageLocationLocalUI;
  }

  public LocationNationalUI getManageLocationNationalUI() {
    return manageLocationNationalUI;
  }

  public ManageLocationUIModel getModel() {
    return model;
  }

  public JButton getSaveButton() {
    return saveButton;
  }

  public JScrollPane getScrollPane() {
    return scrollPane;
  }

  public SwingValidator<ManageLocationUIModel> getValidator() {
    return validator;
  }
  public void registerHelpId(ReefDbHelpBroker broker, Component component, String helpId) {
    broker.installUI(component,helpId);
  }
  public void showHelp(String helpId) {
    getBroker().showHelp(this, helpId);
  }
  private ManageLocationUI rootPanel = this;
  protected JPanel get$JPanel1() {
    return buttonsPanel;
  }
  private JPanel buttonsPanel;
  protected Table get$Table0() {
    return table;
  }
  private Table table;
  /**
   * Puts the table into the scroll pane's viewport; does nothing until all components exist.
   */
  protected void addChildrenToScrollPane() {
    if (!allComponentsCreated) { return; }
    scrollPane.getViewport().add(table);
  }

  /**
   * Selects image overlays as the validation UI and points the validator at the model read from
   * the context.
   */
  protected void addChildrenToValidator() {
    if (!allComponentsCreated) { return; }
    validator.setUiClass(ImageValidationUI.class);
    validator.setBean(model);
  }

  protected void createBroker() {
    ReefDbHelpBroker $bean;
    $bean = new ReefDbHelpBroker("reefdb.home.help");
    this.broker = $bean;
    $objectMap.put("broker", $bean);
  }

  protected void createCloseButton() {
    JButton $bean;
    $bean = new JButton();
    closeButton = $bean;
    $objectMap.put("closeButton", $bean);
    $bean.setName("closeButton");
    $bean.setText(I18n.t("reefdb.common.close"));
    // Keystroke and action class are kept as client properties, for code elsewhere that binds the
    // button to its action.
    $bean.putClientProperty("applicationActionKey", "ctrl W");
    $bean.putClientProperty("applicationAction", CloseAction.class);
  }

  protected ManageLocationUIHandler createHandler() {
    return new ManageLocationUIHandler();
  }

  protected void createManageLocationLocalUI() {
    LocationLocalUI $bean;
    $bean = new LocationLocalUI(this);
    manageLocationLocalUI = $bean;
    $objectMap.put("manageLocationLocalUI", $bean);
    $bean.setName("manageLocationLocalUI");
    $bean.putClientProperty("validatorLabel", I18n.t("reefdb.manage.referential.local.label"));
  }

  protected void createManageLocationNationalUI() {
    LocationNationalUI $bean;
    $bean = new LocationNationalUI(this);
    manageLocationNationalUI = $bean;
    $objectMap.put("manageLocationNationalUI", $bean);
    $bean.setName("manageLocationNationalUI");
  }

  /**
   * Reads the model that the handler's beforeInit put in the context, so this must run after
   * beforeInit; the bindings check for a null model.
   */
  protected void createModel() {
    ManageLocationUIModel $bean;
    $bean = getContextValue(ManageLocationUIModel.class);
    this.model = $bean;
    $objectMap.put("model", $bean);
  }

  protected void createSaveButton() {
    JButton $bean;
    $bean = new JButton();
    saveButton = $bean;
    $objectMap.put("saveButton", $bean);
    $bean.setName("saveButton");
    $bean.setText(I18n.t("reefdb.common.save"));
    $bean.setToolTipText(I18n.t("reefdb.action.save.locations"));
    $bean.putClientProperty("applicationActionKey", "ctrl S");
    $bean.putClientProperty("applicationAction", SaveAction.class);
  }

  protected void createScrollPane() {
    JScrollPane $bean;
    $bean = new JScrollPane();
    scrollPane = $bean;
    $objectMap.put("scrollPane", $bean);
    $bean.setName("scrollPane");
    $bean.putClientProperty("onlyVerticalScrollable", true);
  }

  protected void createValidator() {
    SwingValidator<ManageLocationUIModel> $bean;
    // Validator for the model's class, created with a null context name.
    $bean = SwingValidator.newValidator(ManageLocationUIModel.class, null);
    this.validator = $bean;
    $objectMap.put("validator", $bean);
  }

  /**
   * Order matters: the flag is set first so that the addChildren methods and binding calls take
   * effect; bindings are applied only after every component exists and is placed; validators are
   * detected last, once all fields are assigned.
   */
  private void $completeSetup() {
    allComponentsCreated = true;
    if (log.isDebugEnabled()) {
      log.debug(this);
    }
    add(scrollPane, BorderLayout.CENTER);
    add(buttonsPanel, BorderLayout.PAGE_END);
    addChildrenToValidator();
    addChildrenToScrollPane();
    // Both panels sit in column 0 (rows 0 and 1) with weight 1.0 on each axis and BOTH fill, so
    // they share the vertical space equally, with 3-pixel insets.
    table.add(manageLocationNationalUI, new GridBagConstraints(0,0,1,1,1.0,1.0,GridBagConstraints.CENTER,GridBagConstraints.BOTH,new Insets(3, 3, 3, 3), 0,0));
    // Only the local panel, the one listed as a validator field, is wrapped with
    // SwingUtil.boxComponentWithJxLayer before being added.
    table.add(SwingUtil.boxComponentWithJxLayer(manageLocationLocalUI), new GridBagConstraints(0,1,1,1,1.0,1.0,GridBagConstraints.CENTER,GridBagConstraints.BOTH,new Insets(3, 3, 3, 3), 0,0));
    buttonsPanel.add(closeButton);
    buttonsPanel.add(saveButton);
    // Applies every registered binding, here only saveButton.enabled: this adds the model
    // listeners and sets the button's initial state.
    JAXXUtil.applyDataBinding(this, $bindings.keySet());
    closeButton.setAlignmentX(0.5f);
    saveButton.setAlignmentX(0.5f);
    scrollPane.setBorder(null);
    manageLocationNationalUI.setBorder(BorderFactory.createTitledBorder(I18n.t("reefdb.manage.referential.national.label")));
    manageLocationLocalUI.setBorder(BorderFactory.createTitledBorder(I18n.t("reefdb.manage.referential.local.label")));
    closeButton.setIcon(SwingUtil.createActionIcon("cancel"));
    saveButton.setIcon(SwingUtil.createActionIcon("save"));
    // Replaces the empty id list with the detected validators; from here on getValidator can
    // return non-null.
    validatorIds = SwingValidatorUtil.detectValidators(this);
    SwingValidatorUtil.installUI(this);
  }

  /**
   * Builds the screen in a fixed order: handler setup, model, broker, validator, containers,
   * sub-panels, buttons, bindings, layout, then the handler's afterInit.
   */
  private void $initialize() {
    // Guards against a second run once setup has completed.
    if (allComponentsCreated) { return; }
    if (log.isDebugEnabled()) {
      log.debug(this);
    }
    // Must come before createModel, because beforeInit is what places the model in the context.
    handler.beforeInit(this);
    $objectMap.put("$JPanel0", this);
    createModel();
    createBroker();
    createValidator();
    createScrollPane();
    $objectMap.put("$Table0", table = new Table());
    table.setName("$Table0");
    createManageLocationNationalUI();
    createManageLocationLocalUI();
    $objectMap.put("$JPanel1", buttonsPanel = new JPanel());
    buttonsPanel.setName("$JPanel1");
    // One row with as many columns as there are children, so the close and save buttons get equal
    // widths.
    buttonsPanel.setLayout(new GridLayout(1, 0));
    createCloseButton();
    createSaveButton();
    this.setName("$JPanel0");
    this.setLayout(new BorderLayout());
    $registerDefaultBindings();
    $completeSetup();
    // Runs last, so the handler sees a fully built and bound UI.
    handler.afterInit(this);
  }

  static public JAXXObjectDescriptor $getJAXXObjectDescriptor() {
    return JAXXUtil.decodeCompressedJAXXObjectDescriptor($jaxxObjectDescriptor);
  }

  private void $registerDefaultBindings() {
    DefaultJAXXBinding $binding0 = new DefaultJAXXBinding(this,BINDING_SAVE_BUTTON_ENABLED,true,true) {
      public void applyDataBinding() {
        // Changes to either modify or valid rerun processDataBinding on this binding.
        if (model != null) { model.addPropertyChangeListener("modify", this); }
        if (model != null) { model.addPropertyChangeListener("valid", this); }
      }
      public void processDataBinding() {
        // Enabled only when both flags hold; for example, modify true and valid false leaves save
        // disabled. With a null model the button keeps its current state.
        if (model != null) { saveButton.setEnabled(model.isModify() && model.isValid()); }
      }
      public void removeDataBinding() {
        if (model != null) { model.removePropertyChangeListener("modify", this); }
        if (model != null) { model.removePropertyChangeListener("valid", this); }
      }
    };
    this.registerDataBinding($binding0);
  }

}
