package fr.lorlerex.reefdb.ui.swing.content.manage.referential.unit;

import fr.lorlerex.quadrige3.ui.swing.ApplicationUIUtil;
import fr.lorlerex.reefdb.ui.swing.ReefDbHelpBroker;
import fr.lorlerex.reefdb.ui.swing.content.ReefDbMainUI;
import fr.lorlerex.reefdb.ui.swing.content.manage.referential.unit.local.ReferentialUnitsLocalUI;
import fr.lorlerex.reefdb.ui.swing.content.manage.referential.unit.national.ReferentialUnitsNationalUI;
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
import org.nuiton.validator.NuitonValidatorScope;

/**
 * Le container principal de l'écran d'administration des entités. Contient les
 * sous container pour les listes des unités et pour chaque type d'unités.
 */
public class ReferentialUnitsUI extends JPanel implements JAXXHelpUI<ReefDbHelpBroker>, ReefDbUI<ReferentialUnitsUIModel, ReferentialUnitsUIHandler>, JAXXObject, JAXXValidator {


    /** Constant <code>BINDING_SAVE_BOUTON_ENABLED="saveBouton.enabled"</code> */
    public static final String BINDING_SAVE_BOUTON_ENABLED = "saveBouton.enabled";
  /**
   * Inner field to store context values.
   */
  protected final JAXXContext delegateContext = new DefaultJAXXContext();
  /**
   * Constant <code>$jaxxObjectDescriptor</code>
   */
  private static final String $jaxxObjectDescriptor = "H4sIAAAAAAAAAK1VTW8jRRBtG9tZ23wmym6ARcqG3cgRaAxc+AiCTbwbbYITIM5GEZYI7Zl20ktP99DTk9iygvYn8BPgzgWJGyfEgTMHLoi/gBAHrojqnsmMJ57YRiFSWp7uqlevqrteffsHKvoS3XqEez1LBlxRl1hbawcHH3YeEVvdI74tqaeEROFfLo/ybVR14n1foZfbTe1ej9zrDeF6ghM+5L3aRBVf9RnxjwlRCr2U9rB9v96Kj1d7XiDPUWNSWahf//Vn/ivn8Td5hHoesKtCKouTvJJMCk2Up45CsxDpBNcZ5kdAQ1J+BHyf0nsNhn1/B7vkC/QlmmmikoclgCm0NH3KBsP49zyFrt3e+ghzwl5TaLsrLdqVxCXSkoR0nY4VUMs/hfiWLbgCOMvFHB8ROO4SHZhiZgWcKms32XgI3/7DTc8zQUoKFV3hEKbQ7v+Kv61BkyCljhSfE6nQK2Oi7ML3vc4D8Fs31ol7+QQz6mCoEyCkbiw+iDBaet0/30wQKlBowZgupkI39GX1Io+tVnyibcuxy8ztPdxhBEq/kAoZupkzbTkfO7wgL5RhBysqOHxsKvTpFcrLI5yROicBNIWFmMmNi0yawg5pHFyBBtMgIxwi6DSB83f7OrRLqthmN13nqs2ET9YDpSA+mkuZh7va8NbQVeITsi6C6GA5OpXoxdQ1gUpYiUokbZxro6IMYBvutT0qLLtwFErKwgVJ0YDm9J/rc7/+8Pv3G8M6Mp9pOiSD0N+eFB70ANWhnwlFJFCU1bext9pGZZ8w0FCjkTcziLWiYyAH8Z7T7pZ2tx5g/xggijO//fjT9c9+eQLlN1CFCexsYG2/icrqWEIVBHN63vt3DaMnT6/B+iz853VzCuno5iwNeMDYGbyfQ8FZf1+ThcsNG0S/d4UKSgakB9W5mVGdmGKn/PPfc63v7p5XKAeMn7/UPKlS8RNUopxRTozWRjKaqa1VzyeBIxK5zBJQlGp8L5IDy6xvjJSiAI/1EHseg6R1X63ZeoUnOWjoFxp+WrbGhxpVsPne1F2DSjbmtlbR+VGAD0hfobcHYxrPXGOofmAMMwXUz7caazuN+80zXXPSgyEyF7nZwnUND+DUC3Qqb5kS61/voHQ/TUq5dEnKs4MWNNm4jAu6Cy/P983/nm9rbf9+ku1sOtswWlUJwfaot2dMFiKTkJYxMUIFDTRDuH6vMK3vDMx8s6gPI4l2+7WVxeXlxfM9MylqK2dZdRzSmUllzA010ceDdfMr7L6+ZUuCFdmjCuiEJzVVW4qoZ0htLPbQcYQtrWSTGzNrJpEd7vidK5INR0LMFHTtMJ7ITb2r0KuD6REyU71smE1zKQz34QIVevpdoIQXO5Q78ADfGwmT02tlIqLedvXCsxGWpuBUgfoccRfyORiDdGcqLqdjEGpTcClQOxyiV2LxeAKLfwHKU+rDNgwAAA==";
  private static final Log log = LogFactory.getLog(ReferentialUnitsUI.class);
  private static final long serialVersionUID = 1L;
  /**
   * Inner field to store binding names which are actives.
   */
  protected List<Object> $activeBindings = new ArrayList<>();
  /**
   * Inner field to keep all binding sources (used in binding constructor).
   */
  protected Map<String, Object> $bindingSources = new HashMap<>();
  /**
   * Inner field to keep references on all binding created in ui.
   */
  protected final Map<String, JAXXBinding> $bindings = new TreeMap<>();
  /**
   * Inner field to keeps references on all objects with an id attribute
   */
  protected Map<String, Object> $objectMap = new HashMap<>();
  /**
   * Inner field to keep previous values indexed by binding uid.
   *
   */
  protected Map<?, ?> $previousValues = new HashMap<>();
  /**
   * Flag set to true once all components are created; bindings are only applied after that.
   */
  private boolean allComponentsCreated;
  /**
   * Le broker utilisé par l'aide
   */
  protected ReefDbHelpBroker broker;
  /**
   * Bouton de fermeture de la fenetre d'administration des entités.
   */
  protected JButton closeButton;
  /**
   * Manager des evenements sur les widgets.
   */
  protected final ReferentialUnitsUIHandler handler = createHandler();
  /**
   * Modèle des données qui s'affichent dans l'écran.
   */
  protected ReferentialUnitsUIModel model;
  /**
   * Sous panneau contenant tous les composants concernant les unités locales.
   */
  @ValidatorField(validatorId = "validator", propertyName = "localUIModel", editorName = "referentialUnitsLocalUI")
  protected ReferentialUnitsLocalUI referentialUnitsLocalUI;
  /**
   * Sous panneau contenant tous les composants concernant les unités nationales.
   */
  protected ReferentialUnitsNationalUI referentialUnitsNationalUI;
  /**
   * Bouton d'enregistrement de la table des entités.
   */
  protected JButton saveBouton;
  /**
   * Panneau encadrant les panneaux de la liste des unités et des sous panneaux
   * de chaque type d'unités.
   */
  protected JScrollPane scrollPane;
  /**
   * Manager et contrôleur de validation.
   */
  @Validator(validatorId = "validator")
  protected SwingValidator<ReferentialUnitsUIModel> validator;
  /**
   * To keep trace of validator id's.
   */
  protected List<String> validatorIds = new ArrayList<>();
  /**
   * Alias of this panel so it can be registered in the object map under the id "$JPanel0", like
   * every other named component.
   */
  private ReferentialUnitsUI $JPanel0 = this;
  /**
   * Panneau contenant les boutons de fermeture et d'enregistrement.
   */
  private JPanel $JPanel1;
  /**
   * Tableau contenant les panneaux des unités nationales et locales.
   */
  private Table $Table0;

  /**
 * <p>Constructor for ReferentialUnitsUI.</p>
 *
 * @param parentUI a {@link fr.lorlerex.reefdb.ui.swing.content.ReefDbMainUI} object.
 */
public ReferentialUnitsUI(ReefDbMainUI parentUI) {
    // The parent UI is attached before $initialize, which lets anything the handler's beforeInit
    // or createModel looks up through the parent already be reachable.
    ApplicationUIUtil.setParentUI(this, parentUI);
    $initialize();
  }

  /**
 * <p>Constructor for ReferentialUnitsUI.</p>
 *
 * @param layout a {@link java.awt.LayoutManager} object.
 * @param isDoubleBuffered a boolean.
 */
public ReferentialUnitsUI(LayoutManager layout, boolean isDoubleBuffered) {
    super(layout, isDoubleBuffered);
    $initialize();
  }

  /**
 * <p>Constructor for ReferentialUnitsUI.</p>
 *
 * @param parentContext a {@link jaxx.runtime.JAXXContext} object.
 * @param layout a {@link java.awt.LayoutManager} object.
 * @param isDoubleBuffered a boolean.
 */
public ReferentialUnitsUI(JAXXContext parentContext, LayoutManager layout, boolean isDoubleBuffered) {
    super(layout, isDoubleBuffered);
    JAXXUtil.initContext(this, parentContext);
    $initialize();
  }

  /**
 * <p>Constructor for ReferentialUnitsUI.</p>
 */
public ReferentialUnitsUI() {
    super();
    $initialize();
  }

  /**
 * <p>Constructor for ReferentialUnitsUI.</p>
 *
 * @param parentContext a {@link jaxx.runtime.JAXXContext} object.
 */
public ReferentialUnitsUI(JAXXContext parentContext) {
    JAXXUtil.initContext(this, parentContext);
    $initialize();
  }

  /**
 * <p>Constructor for ReferentialUnitsUI.</p>
 *
 * @param isDoubleBuffered a boolean.
 */
public ReferentialUnitsUI(boolean isDoubleBuffered) {
    super(isDoubleBuffered);
    $initialize();
  }

  /**
 * <p>Constructor for ReferentialUnitsUI.</p>
 *
 * @param parentContext a {@link jaxx.runtime.JAXXContext} object.
 * @param isDoubleBuffered a boolean.
 */
public ReferentialUnitsUI(JAXXContext parentContext, boolean isDoubleBuffered) {
    super(isDoubleBuffered);
    JAXXUtil.initContext(this, parentContext);
    $initialize();
  }

  /**
 * <p>Constructor for ReferentialUnitsUI.</p>
 *
 * @param layout a {@link java.awt.LayoutManager} object.
 */
public ReferentialUnitsUI(LayoutManager layout) {
    super(layout);
    $initialize();
  }

  /**
 * <p>Constructor for ReferentialUnitsUI.</p>
 *
 * @param parentContext a {@link jaxx.runtime.JAXXContext} object.
 * @param layout a {@link java.awt.LayoutManager} object.
 */
public ReferentialUnitsUI(JAXXContext parentContext, LayoutManager layout) {
    super(layout);
    JAXXUtil.initContext(this, parentContext);
    $initialize();
  }

  /**
 * <p>$getJAXXObjectDescriptor.</p>
 *
 * @return a {@link jaxx.runtime.JAXXObjectDescriptor} object.
 */
public static JAXXObjectDescriptor $getJAXXObjectDescriptor() {
    return JAXXUtil.decodeCompressedJAXXObjectDescriptor($jaxxObjectDescriptor);
  }

  /**
 * {@inheritDoc}
 *
 * @param $binding a {@link java.lang.String} object.
 */
public void applyDataBinding(String $binding) {
    // Listener wiring is attached only once the components exist and only for registered ids; the
    // value is pushed in every case through processDataBinding, which does nothing for an unknown
    // id.
    if (allComponentsCreated && $bindings.containsKey($binding)) {
      (getDataBinding($binding)).applyDataBinding();
    }
    processDataBinding($binding);
  }

  /** {@inheritDoc} */
  @Override
    public void firePropertyChange(String propertyName, Object oldValue, Object newValue) {
    super.firePropertyChange(propertyName, oldValue, newValue);
  }

  /**
 * <p>Getter for the field <code>$objectMap</code>.</p>
 *
 * @return a {@link java.util.Map} object.
 */
public Map<String, Object> get$objectMap() {
    return $objectMap;
  }

  /**
 * {@inheritDoc}
 *
 * @param bindingId a {@link java.lang.String} object.
 */
public JAXXBinding getDataBinding(String bindingId) {
    return $bindings.get(bindingId);
  }

  /**
 * {@inheritDoc}
 */
public JAXXBinding[] getDataBindings() {
    return $bindings.values().toArray(new JAXXBinding[$bindings.size()]);
  }

  /**
 * {@inheritDoc}
 *
 * @param id a {@link java.lang.String} object.
 */
public Object getObjectById(String id) {
    return $objectMap.get(id);
  }

  /**
 * <p>processDataBinding.</p>
 *
 * @param $binding a {@link java.lang.String} object.
 * @param $force a boolean.
 */
public void processDataBinding(String $binding, boolean $force) {
    // Re-entrancy guard: when a binding's own update fires a change that asks for the same binding
    // again, the nested call returns at once unless $force is set, which stops an endless update
    // loop.
    if (!$force && $activeBindings.contains($binding)) {
      return;
    }
    // The id stays in the active list only while the binding runs; the finally block removes it
    // even if processing throws, so a failed update never blocks later updates of that binding.
    $activeBindings.add($binding);
    try {
      if (allComponentsCreated && $bindings.containsKey($binding)) {
        getDataBinding($binding).processDataBinding();
      }
    } finally {
      $activeBindings.remove($binding);
    }
  }

  /**
 * {@inheritDoc}
 *
 * @param $binding a {@link java.lang.String} object.
 */
public void processDataBinding(String $binding) {
    processDataBinding($binding, false);
  }

  /** {@inheritDoc} */
    public void registerDataBinding(JAXXBinding binding) {
    // Bindings are keyed by id in a TreeMap, so registering the same id twice replaces the earlier
    // binding, and the ids are iterated in sorted order when all bindings are applied.
    $bindings.put(binding.getId(), binding);
  }

  /** {@inheritDoc} */
    public void removeDataBinding(String $binding) {
    // Only the listener wiring is detached; the binding stays registered and can be applied again
    // later.
    if (allComponentsCreated && $bindings.containsKey($binding)) {
      (getDataBinding($binding)).removeDataBinding();
    }
  }

  /** {@inheritDoc} */
  @SuppressWarnings({"unchecked"})
    public <T> T getContextValue(Class<T> clazz) {
    return (T) delegateContext.getContextValue(clazz, null);
  }

  /** {@inheritDoc} */
  @Override
    public <T> T getContextValue(Class<T> clazz, String name) {
    return (T) delegateContext.getContextValue(clazz, name);
  }

  /**
 * <p>Getter for the field <code>delegateContext</code>.</p>
 *
 * @return a {@link jaxx.runtime.JAXXContext} object.
 */
public JAXXContext getDelegateContext() {
    return delegateContext;
  }

  /**
 * {@inheritDoc}
 *
 * @param clazz a {@link java.lang.Class} object.
 */
@Override
public <O extends Container> O getParentContainer(Class<O> clazz) {
    return (O) SwingUtil.getParentContainer(this, clazz);
  }

  /**
 * {@inheritDoc}
 *
 * @param source a {@link java.lang.Object} object.
 * @param clazz a {@link java.lang.Class} object.
 */
@Override
public <O extends Container> O getParentContainer(Object source, Class<O> clazz) {
    return (O) SwingUtil.getParentContainer(source, clazz);
  }

  /** {@inheritDoc} */
    public <T> void removeContextValue(Class<T> clazz) {
    delegateContext.removeContextValue(clazz, null);
  }

  /** {@inheritDoc} */
  @Override
    public <T> void removeContextValue(Class<T> clazz, String name) {
    delegateContext.removeContextValue(clazz, name);
  }

  /** {@inheritDoc} */
  @Override
    public <T> void setContextValue(T o) {
    delegateContext.setContextValue(o, null);
  }

  /** {@inheritDoc} */
  @Override
    public <T> void setContextValue(T o, String name) {
    delegateContext.setContextValue(o, name);
  }

  /**
 * {@inheritDoc}
 *
 * @param validatorId a {@link java.lang.String} object.
 */
public SwingValidator<?> getValidator(String validatorId) {
    // Returns null for an id that was not detected as a validator, even when some other object is
    // stored under that id in the object map.
    return validatorIds.contains(validatorId) ? (SwingValidator<?>) getObjectById(validatorId) : null;
  }

  /** {@inheritDoc} */
    public List<String> getValidatorIds() {
    return validatorIds;
  }

  /** {@inheritDoc} */
    public void registerValidatorFields() {
    SwingValidatorUtil.detectValidatorFields(this);
  }

  /**
 * <p>Getter for the field <code>broker</code>.</p>
 *
 * @return a {@link fr.lorlerex.reefdb.ui.swing.ReefDbHelpBroker} object.
 */
@Override
public ReefDbHelpBroker getBroker() {
    return broker;
  }

  /**
 * <p>Getter for the field <code>closeButton</code>.</p>
 *
 * @return a {@link javax.swing.JButton} object.
 */
public JButton getCloseButton() {
    return closeButton;
  }

  /**
 * <p>Getter for the field <code>handler</code>.</p>
 *
 * @return a {@link fr.lorlerex.reefdb.ui.swing.content.manage.referential.unit.ReferentialUnitsUIHandler} object.
 */
@Override
public ReferentialUnitsUIHandler getHandler() {
    return handler;
  }

  /**
 * <p>Getter for the field <code>model</code>.</p>
 *
 * @return a {@link fr.lorlerex.reefdb.ui.swing.content.manage.referential.unit.ReferentialUnitsUIModel} object.
 */
@Override
public ReferentialUnitsUIModel getModel() {
    return model;
  }

  /**
 * <p>Getter for the field <code>referentialUnitsLocalUI</code>.</p>
 *
 * @return a {@link fr.lorlerex.reefdb.ui.swing.content.manage.referential.unit.local.ReferentialUnitsLocalUI} object.
 */
public ReferentialUnitsLocalUI getReferentialUnitsLocalUI() {
    return referentialUnitsLocalUI;
  }

  /**
 * <p>Getter for the field <code>referentialUnitsNationalUI</code>.</p>
 *
 * @return a {@link fr.lorlerex.reefdb.ui.swing.content.manage.referential.unit.national.ReferentialUnitsNationalUI} object.
 */
public ReferentialUnitsNationalUI getReferentialUnitsNationalUI() {
    return referentialUnitsNationalUI;
  }

  /**
 * <p>Getter for the field <code>saveBouton</code>.</p>
 *
 * @return a {@link javax.swing.JButton} object.
 */
public JButton getSaveBouton() {
    return saveBouton;
  }

  /**
 * <p>Getter for the field <code>scrollPane</code>.</p>
 *
 * @return a {@link javax.swing.JScrollPane} object.
 */
public JScrollPane getScrollPane() {
    return scrollPane;
  }

  /**
 * <p>Getter for the field <code>validator</code>.</p>
 *
 * @return a jaxx.runtime.validator.swing.SwingValidator<fr.lorlerex.reefdb.ui.swing.content.manage.referential.unit.ReferentialUnitsUIModel> object.
 */
public SwingValidator<ReferentialUnitsUIModel> getValidator() {
    return validator;
  }

  /**
 * {@inheritDoc}
 *
 * @param broker a {@link fr.lorlerex.reefdb.ui.swing.ReefDbHelpBroker} object.
 * @param component a {@link java.awt.Component} object.
 * @param helpId a {@link java.lang.String} object.
 */
@Override
public void registerHelpId(ReefDbHelpBroker broker, Component component, String helpId) {
    broker.installUI(component, helpId);
  }

  /**
 * {@inheritDoc}
 *
 * @param helpId a {@link java.lang.String} object.
 */
public void showHelp(String helpId) {
    getBroker().showHelp(this, helpId);
  }

  /**
 * <p>Get the value of {@link #$JPanel1} 
  * which is a simple alias of field {@link #$JPanel1}.</p>
 *
 * @return Value of property {@link #$JPanel1}.
 */
protected JPanel get$JPanel1() {
    return $JPanel1;
  }

  /**
 * <p>Get the value of {@link #$Table0} 
  * which is a simple alias of field {@link #$Table0}.</p>
 *
 * @return Value of property {@link #$Table0}.
 */
protected Table get$Table0() {
    return $Table0;
  }

  /** Add children to their parent. */
protected void addChildrenToScrollPane() {
    // Until $completeSetup has set the flag the table and viewport may not all exist yet, so this
    // call is a no-op before then.
    if (!allComponentsCreated) {
      return; }
    scrollPane.getViewport().add($Table0);
  }

  /** Add children to their parent. */
protected void addChildrenToValidator() {
    // Same guard: the validator is only bound to the model once every component has been created.
    if (!allComponentsCreated) {
      return; }
    validator.setUiClass(ImageValidationUI.class);
    // The model may be null when the context holds no ReferentialUnitsUIModel, in which case the
    // validator gets a null bean.
    validator.setBean(model);
  }

  /** Creates the {@code broker} field. */
protected void createBroker() {

    // Broker
    this.broker = new ReefDbHelpBroker("reefdb.home.help");
    $objectMap.put("broker", broker);
  }

  /** Creates the {@code closeButton} field. */
protected void createCloseButton() {
    this.closeButton = new JButton();
    $objectMap.put("closeButton", closeButton);

    closeButton.setName("closeButton");
    closeButton.setText(I18n.t("reefdb.common.close"));
    // The shortcut and the action class are stored as client properties only; the handler or the
    // application reads them to install the real action.
    closeButton.putClientProperty("applicationActionKey", "ctrl W");
    closeButton.putClientProperty("applicationAction", CloseAction.class);
  }

  /**
 * Creates the handler of this screen.
 *
 * @return the handler
 */
protected ReferentialUnitsUIHandler createHandler() {
    return new ReferentialUnitsUIHandler();
  }

  /** Creates the {@code model} field from the context. */
protected void createModel() {
    // The model is not built here but taken from the context, so a ReferentialUnitsUIModel must be
    // put in the context (directly or through the parent) before construction, or model stays
    // null.
    this.model = getContextValue(ReferentialUnitsUIModel.class);
    $objectMap.put("model", model);
  }

  /** Creates the {@code referentialUnitsLocalUI} field. */
protected void createReferentialUnitsLocalUI() {
    this.referentialUnitsLocalUI = new ReferentialUnitsLocalUI(this);
    $objectMap.put("referentialUnitsLocalUI", referentialUnitsLocalUI);

    referentialUnitsLocalUI.setName("referentialUnitsLocalUI");
    // This label names the local panel in validation messages; it matches the title later given to
    // its border.
    referentialUnitsLocalUI.putClientProperty("validatorLabel", I18n.t("reefdb.manage.referential.local.label"));
  }

  /** Creates the {@code referentialUnitsNationalUI} field. */
protected void createReferentialUnitsNationalUI() {
    this.referentialUnitsNationalUI = new ReferentialUnitsNationalUI(this);
    $objectMap.put("referentialUnitsNationalUI", referentialUnitsNationalUI);

    referentialUnitsNationalUI.setName("referentialUnitsNationalUI");
  }

  /** Creates the {@code saveBouton} field. */
protected void createSaveBouton() {
    this.saveBouton = new JButton();
    $objectMap.put("saveBouton", saveBouton);

    saveBouton.setName("saveBouton");
    saveBouton.setText(I18n.t("reefdb.common.save"));
    saveBouton.setToolTipText(I18n.t("reefdb.action.save.units"));
    saveBouton.putClientProperty("applicationActionKey", "ctrl S");
    saveBouton.putClientProperty("applicationAction", SaveAction.class);
  }

  /** Creates the {@code scrollPane} field. */
protected void createScrollPane() {
    this.scrollPane = new JScrollPane();
    $objectMap.put("scrollPane", scrollPane);

    scrollPane.setName("scrollPane");
    // Client property read elsewhere to restrict this pane to vertical scrolling; this class only
    // sets it.
    scrollPane.putClientProperty("onlyVerticalScrollable", true);
  }

  /** Creates the {@code validator} field. */
protected void createValidator() {
    // Built with no context and an empty scope array, so the validator's default scopes apply.
    this.validator = SwingValidator.newValidator(ReferentialUnitsUIModel.class, null, new NuitonValidatorScope[0]);
    $objectMap.put("validator", validator);
  }

  /** Add children to instanciate components. */
private void $completeSetup() {
    // The flag is set first because the add-children helpers and the binding methods all return
    // early or skip work while it is false.
    this.allComponentsCreated = true;
    if (log.isDebugEnabled()) {
      log.debug(this);
    }
    // "Last" is the BorderLayout constraint for the end of the page, so the button bar sits under
    // the scrollable content.
    add(scrollPane, "Center");
    add($JPanel1, "Last");
    // The validator is bound to the model before the bindings are applied below, so validity is
    // ready when the save button state is first computed.
    addChildrenToValidator();
    addChildrenToScrollPane();
    // National units take row 0 and local units row 1; both have weights of 1.0 and BOTH fill, so
    // they share the extra space equally.
    $Table0.add(referentialUnitsNationalUI, new GridBagConstraints(0, 0, 1, 1, 1.0, 1.0, GridBagConstraints.CENTER, GridBagConstraints.BOTH, new Insets(3, 3, 3, 3), 0, 0));
    // Only the local panel is wrapped in a layer, because it alone is a validator field (see
    // @ValidatorField) and gets the image validation overlay.
    $Table0.add(SwingUtil.boxComponentWithJxLayer(referentialUnitsLocalUI), new GridBagConstraints(0, 1, 1, 1, 1.0, 1.0, GridBagConstraints.CENTER, GridBagConstraints.BOTH, new Insets(3, 3, 3, 3), 0, 0));
    $JPanel1.add(closeButton);
    $JPanel1.add(saveBouton);
    // Every registered binding is applied at once, which attaches the model listeners and sets the
    // initial enabled state of the save button.
    JAXXUtil.applyDataBinding(this, $bindings.keySet());
    closeButton.setAlignmentX(0.5f);
    saveBouton.setAlignmentX(0.5f);
    scrollPane.setBorder(null);
    referentialUnitsNationalUI.setBorder(BorderFactory.createTitledBorder(I18n.t("reefdb.manage.referential.national.label")));
    referentialUnitsLocalUI.setBorder(BorderFactory.createTitledBorder(I18n.t("reefdb.manage.referential.local.label")));
    closeButton.setIcon(SwingUtil.createActionIcon( "cancel"));
    saveBouton.setIcon(SwingUtil.createActionIcon( "save"));
    // Validators are detected after all fields are filled; this replaces the empty list created at
    // field declaration.
    this.validatorIds = SwingValidatorUtil.detectValidators(this);
    // Installs the validation UI on editors tied to the validator, such as the wrapped local
    // panel, so it must come after the layering above.
    SwingValidatorUtil.installUI(this);
  }

  /**
 * <p>$initialize.</p>
 */
private void $initialize() {
    // Guard against running twice: every constructor calls this method, and after the first full
    // run the flag is already true.
    if (allComponentsCreated) {
      return; // already initialize
    }
    if (log.isDebugEnabled()) {
      log.debug(this);
    }
    // beforeInit runs before any component or the model is created, so the handler can prepare the
    // context, for example putting the model in it.
    handler.beforeInit(this);
    $objectMap.put("$JPanel0", $JPanel0);
    // The model must exist before the validator and bindings are created, as both refer to it.
    createModel();
    createBroker();
    createValidator();
    createScrollPane();
    $objectMap.put("$Table0", $Table0 = new Table());
    $Table0.setName("$Table0");
    // The sub panels receive this UI as parent and are built after the model and broker exist, so
    // they can reach them.
    createReferentialUnitsNationalUI();
    createReferentialUnitsLocalUI();
    $objectMap.put("$JPanel1", $JPanel1 = new JPanel());
    $JPanel1.setName("$JPanel1");
    // GridLayout with one row and any number of columns gives the close and save buttons equal
    // widths.
    $JPanel1.setLayout(new GridLayout(1, 0));
    createCloseButton();
    createSaveBouton();
    this.setName("$JPanel0");
    this.setLayout(new BorderLayout());
    // Bindings must be registered before $completeSetup, which applies all of them by id.
    $registerDefaultBindings();
    $completeSetup();
    // afterInit runs last, when every component, binding and validator is in place.
    handler.afterInit(this);
  }

  /**
 * <p>$registerDefaultBindings.</p>
 */
private void $registerDefaultBindings() {
    registerDataBinding(new DefaultJAXXBinding(this, BINDING_SAVE_BOUTON_ENABLED, true, true) {

      @Override
      public void applyDataBinding() {
        // Each listener is added under a null check, because the model can be absent from the
        // context; in that case no listener is attached and the button keeps its default state.
        if (model != null) {
          model.addPropertyChangeListener("modify", this);
        }
        if (model != null) {
          model.addPropertyChangeListener("valid", this);
        }
      }

      @Override
      public void processDataBinding() {
        if (model != null) {
          // Save is enabled only when the model both has changes and is valid; for example
          // modify=true with valid=false leaves the button disabled.
          saveBouton.setEnabled(model.isModify() && model.isValid());
        }
      }

      @Override
      public void removeDataBinding() {
        // The same null guard applies here, so removing a binding when no model is present does
        // nothing.
        if (model != null) {
          model.removePropertyChangeListener("modify", this);
        }
        if (model != null) {
          model.removePropertyChangeListener("valid", this);
        }
      }
    });
  }

}
