/*
 * Builds a titled panel that shows a locations table in a scroll pane, with a row of action
 * controls beneath it, and keeps those controls in step with a LocationsTableUIModel. Each
 * constructor ends in $initialize, which calls handler.beforeInit, reads the model from the
 * context, creates and registers every component, registers the bindings, lays everything out in
 * completeSetup and finally calls handler.afterInit. The bindings listen to the model's loaded,
 * editable, periodsEnabled, selectedRows and loading properties, and recompute enabled, editable
 * and blocking state whenever one of them fires. Button clicks are routed to the handler's
 * addLocations, removeLocations and updatePeriod methods.
 */
package fr.lorlerex.reefdb.ui.swing.content.manage.program.locations;

import fr.lorlerex.quadrige3.ui.swing.ApplicationUI;
import fr.lorlerex.quadrige3.ui.swing.ApplicationUIUtil;
import fr.lorlerex.quadrige3.ui.swing.plaf.WaitBlockingLayerUI;
import fr.lorlerex.quadrige3.ui.swing.table.SwingTable;
import fr.lorlerex.reefdb.ui.swing.ReefDbHelpBroker;
import fr.lorlerex.reefdb.ui.swing.util.ReefDbUI;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Container;
import java.awt.FlowLayout;
import java.awt.GridBagConstraints;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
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
import jaxx.runtime.swing.Table;
import jaxx.runtime.swing.help.JAXXHelpUI;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

import static org.nuiton.i18n.I18n.t;

public class LocationsTableUI extends Table implements JAXXHelpUI<ReefDbHelpBroker>, ReefDbUI<LocationsTableUIModel, LocationsTableUIHandler>, JAXXObject
{


  /**
   * Binding ids. Each matches the id given to a DefaultJAXXBinding in registerDefaultBindings, and
   * applyDataBinding, processDataBinding and removeDataBinding look bindings up by these strings.
   */
  public static final String BINDING_ADD_LOCATIONS_BUTTON_ENABLED = "addLocationsButton.enabled";

  public static final String BINDING_EDIT_COMBOBOX_ENABLED = "editCombobox.enabled";

  public static final String BINDING_LOCATIONS_TABLE_EDITABLE = "locationsTable.editable";

  public static final String BINDING_REMOVE_LOCATIONS_BUTTON_ENABLED = "removeLocationsButton.enabled";

  public static final String BINDING_SHOW_STRATEGIES_BUTTON_ENABLED = "showStrategiesButton.enabled";

  public static final String BINDING_STRATEGY_FILTER_CHECKBOX_ENABLED = "strategyFilterCheckbox.enabled";

  public static final String BINDING_TABLE_BLOCK_LAYER_BLOCK = "tableBlockLayer.block";

  public static final String BINDING_UPDATE_PERIOD_BUTTON_ENABLED = "updatePeriodButton.enabled";

  private static final String $jaxxObjectDescriptor = "H4sIAAAAAAAAALVXy28bRRifuLHz6oPmRVFTmqRVaqt0XUBCoPBo4jZqIhdKHEREDjDrHduTjHe2M+PEVhTEn8CfABLcEBISN06IAwdOHHpB/AsIceCK+GbWXns360dw8WG1+833/b7n/Gb8zR8oKQVa2sf1uiVqrqJVYm2t7e6+Z++TorpPZFFQT3GB/N9IAiX20JQTyKVCN/by2jzbNM/meNXjLnE7rFfzaFKqBiOyQohS6FrYoihlthAsr9a9mmihBkHFoX7x15+Jz53PvkwgVPcguucglcV+Vu1MRvMoQR2FpsHTIc4y7JYhDEHdMsR7QctyDEv5Lq6SJ+hTNJZHKQ8LAFNoefCUDYaxr3sKTSpsM/IYu4QplC8Ji5YEqRJhCUJKjm3VqCWPIAKryF0FgFYVu7hMLE/wssBVi/EiVpS70sq33nY04gebnme8pBRKVrmj4d9/lvCPNGbbR8oW/IAIhW73cLIN3/fth2C3brTb5pdMGdbB3UEeNzTOax04T2rYEbRMXm1DeQyXrA8xVcYGJMasM2sfslAUnDFdX4We1y2sNwG22ivaYCKwu8hCmSpk9Y7EuLEK+t0YaJi5AG385pZp7l0Yq5B7Iw17bum+rL+v6cfVYG0aO07QgvWaUtAvNBNC9KVa/8XA7DxxqIJptLnN6wrNhQyMfJ3XwybTNc/BijwmgnKnjbkc1pqVFX4EmwM0y5TIrnpzUDd+SCKhxyjOSx+ssUGZIiJXIcWDuJi1/FTMrcq9ElM5WMtjO6YDRqqVsh7wxNUQTwADWW0GalPEyB5KihqIFbqyd5q0tmHJp6srEbrSgGb1n/mZpz/8/v1Gi6PmwfdcrGoHxQJ3wI70YF9Q7fqST1A1RVn2EfZW99CEJAz42fDvQkxgheYyBAf+LmtzS5tbD7GsAERy7Lcff5r/5NdzKLGBJhnHzgbW+ptoQlUEVIEzp+69c89EdP5oXJOrjk1vfC4cvWE3jtfNm2/YsIqCQD93qGLE8VfSKr3cpIQov1hK6y1nMid1KN5CTPGCDOyJn/+eKXx3r1XAEUjoha7q7SImP0Ip6jLqEkPzTQaPpfUpT5Kaw9tMHcfdKETeXpN43jDPt+IqNa73ok8ps8eGki0qHzRlaZ25Nl0zKem3HDpFRv28jEJMUH7Q39SEjs4BayiQkjqcUZebtS/yahUq7pIjhaYU52yHejtG43q37oAudAiOqzHi6jgANB2kkIdpIU46s7iysjhgWjFsdtbUUuCIKBJkNxvOrrUaTrDr+Pnq0RwPBsxRS5daYp845QMfJLRYJsqfS+Js8yOZzmiUqqcaXcoUT579KpUIanIrkm6LYjuOdaZJsDNnq2fO0eRiw+5C5QPE3bqpbB1XsOswOHBh8tZM11uHlbl3pE+fUS8txp1ImZPO3F6Pze0/Nid0tPbLLRmZ3lFtDKEdUkkNIyRLmMn2NHfdiZ7fgOhg3+ijH53s/TNM9v8w2DF3jH4V1DeTj7HnMepn5k8FnHbHhVDffblV1Ex9csaqd6UHGcBHC7/S3yRa+2c6hbH3sEF2mq3vzXCFDAUD96K03jIX7OatOscZh7P9TrAfIb4cd0sU9Px3WA9dwbvEGb3gD3BephhucMgHXXwThgUv2tTVAb59Cn5EPxf6ImrxV/rxdTzC9QFimsSMlt0q/FPa7YG0NFAs3/ZAuDk0wq2hETJDI9weGuHO0F29O0BXR2nR/08yVD9/GbobvRAG60YvBN2NfwEBQqd04BEAAA==";

  private static final Log log = LogFactory.getLog(LocationsTableUI.class);

  private static final long serialVersionUID = 1L;

  /**
   * Ids of bindings being processed right now. processDataBinding uses this list as a re-entrancy
   * guard.
   */
  protected List<Object> $activeBindings = new ArrayList<Object>();

  protected Map<String, Object> $bindingSources = new HashMap<String, Object>();

  /**
   * Registry from component id to instance, filled during $initialize and read by getObjectById.
   * The panel itself is stored under "tablePanel".
   */
  protected Map<String, Object> $objectMap = new HashMap<String, Object>();

  protected Map<?, ?> $previousValues = new HashMap<Object, Object>();

  /**
   * Context that holds the model. createModel reads the model from it, so a value must be present
   * before $initialize runs.
   */
  protected final JAXXContext delegateContext = new DefaultJAXXContext();

  /**
   * Registered bindings keyed by id. Because this is a TreeMap, getDataBindings returns them
   * sorted by id, and registering a second binding with the same id replaces the first.
   */
  protected final Map<String, JAXXBinding> $bindings = new TreeMap<String, JAXXBinding>();

  protected JButton addLocationsButton;

  protected ReefDbHelpBroker broker;

  protected JComboBox editCombobox;

  /**
   * Field initializers run before any constructor body, so the handler already exists when
   * $initialize calls handler.beforeInit.
   */
  protected final LocationsTableUIHandler handler = createHandler();

  protected SwingTable locationsTable;

  /**
   * Taken from the context in createModel. Every binding checks it for null and skips its work
   * when no model was supplied.
   */
  protected LocationsTableUIModel model;

  protected JButton removeLocationsButton;

  protected JButton showStrategiesButton;

  protected JCheckBox strategyFilterCheckbox;

  protected WaitBlockingLayerUI tableBlockLayer;

  /**
   * Self reference, so lookups by the id "tablePanel" return this panel.
   */
  protected LocationsTableUI tablePanel = this;

  protected JScrollPane tableScrollPane;

  protected JButton updatePeriodButton;

  private JLabel $JLabel0;

  private JPanel $JPanel0;

  private JPanel $JPanel1;

  private JPanel $JPanel2;

  /**
   * Stays false until completeSetup starts. While false, the binding and add-children methods do
   * nothing, and a second call to $initialize returns at once.
   */
  private boolean allComponentsCreated;

  /**
   * The parent UI is set before $initialize, so it is already in place when handler.beforeInit and
   * handler.afterInit run.
   */
  public LocationsTableUI(ApplicationUI parentUI) {
    ApplicationUIUtil.setParentUI(this, parentUI);
    $initialize();
  }

  public LocationsTableUI() {
    $initialize();
  }

  public LocationsTableUI(JAXXContext parentContext) {
    // The context must be linked before $initialize, because createModel fetches the model through
    // getContextValue during initialization.
    JAXXUtil.initContext(this, parentContext);
    $initialize();
  }

  /**
   * Passes the embedded compressed descriptor string to JAXXUtil for decoding on each call;
   * nothing is cached here.
   */
  public static JAXXObjectDescriptor $getJAXXObjectDescriptor() {
    return JAXXUtil.decodeCompressedJAXXObjectDescriptor("H4sIAAAAAAAAALVXy28bRRifuLHz6oPmRVFTmqRVaqt0XUBCoPBo4jZqIhdKHEREDjDrHduTjHe2M+PEVhTEn8CfABLcEBISN06IAwdOHHpB/AsIceCK+GbWXns360dw8WG1+833/b7n/Gb8zR8oKQVa2sf1uiVqrqJVYm2t7e6+Z++TorpPZFFQT3GB/N9IAiX20JQTyKVCN/by2jzbNM/meNXjLnE7rFfzaFKqBiOyQohS6FrYoihlthAsr9a9mmihBkHFoX7x15+Jz53PvkwgVPcguucglcV+Vu1MRvMoQR2FpsHTIc4y7JYhDEHdMsR7QctyDEv5Lq6SJ+hTNJZHKQ8LAFNoefCUDYaxr3sKTSpsM/IYu4QplC8Ji5YEqRJhCUJKjm3VqCWPIAKryF0FgFYVu7hMLE/wssBVi/EiVpS70sq33nY04gebnme8pBRKVrmj4d9/lvCPNGbbR8oW/IAIhW73cLIN3/fth2C3brTb5pdMGdbB3UEeNzTOax04T2rYEbRMXm1DeQyXrA8xVcYGJMasM2sfslAUnDFdX4We1y2sNwG22ivaYCKwu8hCmSpk9Y7EuLEK+t0YaJi5AG385pZp7l0Yq5B7Iw17bum+rL+v6cfVYG0aO07QgvWaUtAvNBNC9KVa/8XA7DxxqIJptLnN6wrNhQyMfJ3XwybTNc/BijwmgnKnjbkc1pqVFX4EmwM0y5TIrnpzUDd+SCKhxyjOSx+ssUGZIiJXIcWDuJi1/FTMrcq9ElM5WMtjO6YDRqqVsh7wxNUQTwADWW0GalPEyB5KihqIFbqyd5q0tmHJp6srEbrSgGb1n/mZpz/8/v1Gi6PmwfdcrGoHxQJ3wI70YF9Q7fqST1A1RVn2EfZW99CEJAz42fDvQkxgheYyBAf+LmtzS5tbD7GsAERy7Lcff5r/5NdzKLGBJhnHzgbW+ptoQlUEVIEzp+69c89EdP5oXJOrjk1vfC4cvWE3jtfNm2/YsIqCQD93qGLE8VfSKr3cpIQov1hK6y1nMid1KN5CTPGCDOyJn/+eKXx3r1XAEUjoha7q7SImP0Ip6jLqEkPzTQaPpfUpT5Kaw9tMHcfdKETeXpN43jDPt+IqNa73ok8ps8eGki0qHzRlaZ25Nl0zKem3HDpFRv28jEJMUH7Q39SEjs4BayiQkjqcUZebtS/yahUq7pIjhaYU52yHejtG43q37oAudAiOqzHi6jgANB2kkIdpIU46s7iysjhgWjFsdtbUUuCIKBJkNxvOrrUaTrDr+Pnq0RwPBsxRS5daYp845QMfJLRYJsqfS+Js8yOZzmiUqqcaXcoUT579KpUIanIrkm6LYjuOdaZJsDNnq2fO0eRiw+5C5QPE3bqpbB1XsOswOHBh8tZM11uHlbl3pE+fUS8txp1ImZPO3F6Pze0/Nid0tPbLLRmZ3lFtDKEdUkkNIyRLmMn2NHfdiZ7fgOhg3+ijH53s/TNM9v8w2DF3jH4V1DeTj7HnMepn5k8FnHbHhVDffblV1Ex9csaqd6UHGcBHC7/S3yRa+2c6hbH3sEF2mq3vzXCFDAUD96K03jIX7OatOscZh7P9TrAfIb4cd0sU9Px3WA9dwbvEGb3gD3BephhucMgHXXwThgUv2tTVAb59Cn5EPxf6ImrxV/rxdTzC9QFimsSMlt0q/FPa7YG0NFAs3/ZAuDk0wq2hETJDI9weGuHO0F29O0BXR2nR/08yVD9/GbobvRAG60YvBN2NfwEBQqd04BEAAA==");
  }

  /**
   * Attaches the binding's property listeners, then pushes the current model value to the
   * component right away. Without the second step the component would show stale state until the
   * next property change fires. Unknown ids, or calls made before setup completes, do nothing.
   */
  public void applyDataBinding(String binding) {
    if (allComponentsCreated &&$bindings.containsKey(binding) ) {
       getDataBinding(binding).applyDataBinding();
    }
    processDataBinding(binding);
  }

  /**
   * Component declares this three-argument method protected; overriding it as public lets outside
   * code fire change events on this panel.
   */
  @Override
  public void firePropertyChange(String propertyName,Object oldValue,Object newValue) {
    super.firePropertyChange(propertyName, oldValue, newValue);
  }

  public Map<String, Object> get$objectMap() {
    return $objectMap;
  }

  public JAXXBinding getDataBinding(String bindingId) {
    return $bindings.get(bindingId);
  }

  public JAXXBinding[] getDataBindings() {
    return $bindings.values().toArray(new JAXXBinding[$bindings.size()]);
  }

  public Object getObjectById(String id) {
    return $objectMap.get(id);
  }

  /**
   * When a binding updates a component and that update leads back here for the same id, the id is
   * already in $activeBindings, so the call returns and the recursion stops. Passing reset=true
   * skips the check and adds a second entry. List.remove drops only one occurrence, so the counts
   * stay balanced. The finally clears the entry even when the binding throws, so later updates are
   * not blocked.
   */
  public void processDataBinding(String binding, boolean reset) {
    if (!reset&&$activeBindings.contains(binding)) {
      return;
    }
    $activeBindings.add(binding);
    try {
      if (allComponentsCreated&&$bindings.containsKey(binding)) {
        getDataBinding(binding).processDataBinding();
      }
    } finally {
      $activeBindings.remove(binding);
    }
  }

  public void processDataBinding(String binding) {
    processDataBinding(binding , false);
  }

  public void registerDataBinding(JAXXBinding binding) {
    $bindings.put(binding.getId(), binding);
  }

  /**
   * Only detaches listeners. The binding stays in $bindings, so applyDataBinding can reattach it
   * later.
   */
  public void removeDataBinding(String binding) {
    if (allComponentsCreated &&$bindings.containsKey(binding) ) {
        getDataBinding(binding).removeDataBinding();
    }
  }

  /**
   * Uses a null name, so it looks up the value stored for the class without a name.
   */
  public <T> T getContextValue(Class<T> clazz) {
    return delegateContext.getContextValue(clazz, null);
  }

  @Override
  public <T> T getContextValue(Class<T> clazz, String name) {
    return delegateContext.getContextValue(clazz, name);
  }

  public JAXXContext getDelegateContext() {
    return delegateContext;
  }

  @Override
  public <O extends Container> O getParentContainer(Class<O> klass) {
    return SwingUtil.getParentContainer(this, klass);
  }

  @Override
  public <O extends Container> O getParentContainer(Object someChild, Class<O> klass) {
    return SwingUtil.getParentContainer(someChild, klass);
  }

  public <T> void removeContextValue(Class<T> clazz) {
    delegateContext.removeContextValue(clazz, null);
  }

  @Override
  public <T> void removeContextValue(Class<T> clazz, String name) {
    delegateContext.removeContextValue(clazz, name);
  }

  @Override
  public <T> void setContextValue(T bean) {
     delegateContext.setContextValue(bean, null);
  }

  @Override
  public <T> void setContextValue(T value, String name) {
    delegateContext.setContextValue(value, name);
  }

  /**
   * Called reflectively by the listener that JAXXUtil.getEventListener builds from this method's
   * name in createAddLocationsButton. Renaming the method breaks that wiring without any compile
   * error.
   */
  public void doActionPerformed__on__addLocationsButton(ActionEvent event) {
    if (log.isDebugEnabled()) {
      log.debug(event) ;
    }
    handler.addLocations();
  }

  /**
   * Reached reflectively by name from the listener registered in createRemoveLocationsButton.
   */
  public void doActionPerformed__on__removeLocationsButton(ActionEvent event) {
    if (log.isDebugEnabled()) {
      log.debug(event) ;
    }
    handler.removeLocations();
  }

  /**
   * Reached reflectively by name from the listener registered in createUpdatePeriodButton.
   */
  public void doActionPerformed__on__updatePeriodButton(ActionEvent event) {
    if (log.isDebugEnabled()) {
      log.debug(event) ;
    }
    handler.updatePeriod();
  }

  public JButton getAddLocationsButton() {
    return addLocationsButton;
  }

  /**
   * Obtain the value of the {@link #broker} property.
   *
   * @return the value of the {@link #broker} property
   * @see #broker
   */
  @Override
  public ReefDbHelpBroker getBroker() {
    return broker;
  }

  public JComboBox getEditCombobox() {
    return editCombobox;
  }

  /**
   * Obtain the value of the {@link #handler} property.
   *
   * @return the value of the {@link #handler} property
   * @see #handler
   */
  @Override
  public LocationsTableUIHandler getHandler() {
    return handler;
  }

  public SwingTable getLocationsTable() {
    return locationsTable;
  }

  /**
   * Obtain the value of the {@link #model} property.
   *
   * @return the value of the {@link #model} property
   * @see #model
   */
  @Override
  public LocationsTableUIModel getModel() {
    return model;
  }

  public JButton getRemoveLocationsButton() {
    return removeLocationsButton;
  }

  public JButton getShowStrategiesButton() {
    return showStrategiesButton;
  }

  public JCheckBox getStrategyFilterCheckbox() {
    return strategyFilterCheckbox;
  }

  public WaitBlockingLayerUI getTableBlockLayer() {
    return tableBlockLayer;
  }

  public JScrollPane getTableScrollPane() {
    return tableScrollPane;
  }

  public JButton getUpdatePeriodButton() {
    return updatePeriodButton;
  }

  @Override
  public void registerHelpId(ReefDbHelpBroker broker, Component comp, String id) {
    broker.installUI(comp, id);
  }

  /**
   * helper Method for binding class with Broker
   */
  public void showHelp(String id) {
    // Uses the broker that createBroker built, so it needs $initialize to have run.
    getBroker().showHelp(this,id);
  }

  protected JLabel get$JLabel0() {
    return $JLabel0;
  }

  protected JPanel get$JPanel0() {
    return $JPanel0;
  }

  protected JPanel get$JPanel1() {
    return $JPanel1;
  }

  protected JPanel get$JPanel2() {
    return $JPanel2;
  }

  /**
   * Row 0 holds the scroll pane, wrapped by SwingUtil.boxComponentWithJxLayer, with weights 1.0
   * and 1.0, so it takes all spare space. Row 1 holds the control bar with weighty 0.0, so it
   * grows only sideways. The values 10 and 1 are GridBagConstraints.CENTER and BOTH, and every
   * cell gets a 3-pixel inset.
   */
  protected void addChildrenToTablePanel() {
    if (!allComponentsCreated) {
      return;
    }
    add(SwingUtil.boxComponentWithJxLayer(tableScrollPane), new GridBagConstraints(0, 0, 1, 1, 1.0, 1.0, 10, 1, new Insets(3, 3, 3, 3), 0, 0));
    add($JPanel0, new GridBagConstraints(0, 1, 1, 1, 1.0, 0.0, 10, 1, new Insets(3, 3, 3, 3), 0, 0));
  }

  protected void addChildrenToTableScrollPane() {
    if (!allComponentsCreated) {
      return;
    }
    // Adding the table to the viewport makes it the scroll pane's view, so its column headers and
    // scrollbars follow the table.
    tableScrollPane.getViewport().add(locationsTable);
  }

  protected void createAddLocationsButton() {
    // Labels and tooltips come from i18n keys through t, so the text follows the current locale.
    $objectMap.put("addLocationsButton", addLocationsButton = new JButton());
    addLocationsButton.setName("addLocationsButton");
    addLocationsButton.setText(t("reefdb.common.new"));
    addLocationsButton.setToolTipText(t("reefdb.program.location.new.tip"));
    addLocationsButton.addActionListener((ActionListener) JAXXUtil.getEventListener(ActionListener.class, "actionPerformed", this, "doActionPerformed__on__addLocationsButton"));
  }

  protected void createBroker() {
    // The help id passed here is the broker's default. showHelp and registerHelpId then work
    // through this broker.
    $objectMap.put("broker", broker = new ReefDbHelpBroker("reefdb.home.help"));
  }

  protected void createEditCombobox() {
    $objectMap.put("editCombobox", editCombobox = new JComboBox());
    editCombobox.setName("editCombobox");
  }

  /**
   * Pour obtenir le handler graphique de l'ui.
   *
   * @return le handler graphique
   */
  protected LocationsTableUIHandler createHandler() {
    return new LocationsTableUIHandler();
  }

  protected void createLocationsTable() {
    $objectMap.put("locationsTable", locationsTable = new SwingTable());
    locationsTable.setName("locationsTable");
  }

  /**
   * Pour instancier le modèle de donnée de l'ui.
   */
  protected void createModel() {
    // Nothing is created here: the model is whatever the context holds for LocationsTableUIModel,
    // and that may be null.
    $objectMap.put("model", model = (LocationsTableUIModel)getContextValue(LocationsTableUIModel.class));
  }

  protected void createRemoveLocationsButton() {
    $objectMap.put("removeLocationsButton", removeLocationsButton = new JButton());
    removeLocationsButton.setName("removeLocationsButton");
    removeLocationsButton.setText(t("reefdb.common.delete"));
    removeLocationsButton.setToolTipText(t("reefdb.program.location.delete.tip"));
    removeLocationsButton.addActionListener((ActionListener) JAXXUtil.getEventListener(ActionListener.class, "actionPerformed", this, "doActionPerformed__on__removeLocationsButton"));
  }

  protected void createShowStrategiesButton() {
    $objectMap.put("showStrategiesButton", showStrategiesButton = new JButton());
    showStrategiesButton.setName("showStrategiesButton");
    // Starts hidden. Together with the update-period button, it is passed to
    // handler.newActionComboBoxModel in completeSetup.
    showStrategiesButton.setVisible(false);
    showStrategiesButton.setText(t("reefdb.program.location.strategies"));
    showStrategiesButton.setToolTipText(t("reefdb.program.location.strategies.tip"));
    // No action listener is added here. The button only carries ShowStrategiesAction under the
    // "applicationAction" client property, so its click behavior depends on whatever code reads
    // that property.
    showStrategiesButton.putClientProperty("applicationAction", ShowStrategiesAction.class);
  }

  protected void createStrategyFilterCheckbox() {
    $objectMap.put("strategyFilterCheckbox", strategyFilterCheckbox = new JCheckBox());
    strategyFilterCheckbox.setName("strategyFilterCheckbox");
    strategyFilterCheckbox.setText(t("reefdb.program.strategy.locations.label"));
  }

  protected void createTableBlockLayer() {
    $objectMap.put("tableBlockLayer", tableBlockLayer = new WaitBlockingLayerUI());
  }

  protected void createTableScrollPane() {
    $objectMap.put("tableScrollPane", tableScrollPane = new JScrollPane());
    tableScrollPane.setName("tableScrollPane");
  }

  protected void createUpdatePeriodButton() {
    $objectMap.put("updatePeriodButton", updatePeriodButton = new JButton());
    updatePeriodButton.setName("updatePeriodButton");
    // Hidden at creation, like the show-strategies button, and handed to the same combo box model
    // factory.
    updatePeriodButton.setVisible(false);
    updatePeriodButton.setText(t("reefdb.program.location.periods"));
    updatePeriodButton.setToolTipText(t("reefdb.program.location.periods.tip"));
    updatePeriodButton.addActionListener((ActionListener) JAXXUtil.getEventListener(ActionListener.class, "actionPerformed", this, "doActionPerformed__on__updatePeriodButton"));
  }

  private void addChildrenToTablePanel0() {
    // BEFORE_LINE_BEGINS places the button row at the leading edge (the left in left-to-right
    // locales), and the center area holds an empty label panel that takes the remaining width.
    $JPanel0.add($JPanel1, BorderLayout.BEFORE_LINE_BEGINS);
    $JPanel0.add($JPanel2, BorderLayout.CENTER);
  }

  private void addChildrenToTablePanel01() {
    // FlowLayout lays children out in the order they are added, so this order sets the
    // left-to-right order of the controls.
    $JPanel1.add(addLocationsButton);
    $JPanel1.add(editCombobox);
    $JPanel1.add(updatePeriodButton);
    $JPanel1.add(showStrategiesButton);
    $JPanel1.add(removeLocationsButton);
    $JPanel1.add(strategyFilterCheckbox);
  }

  private void addChildrenToTablePanel012() {
    // The label gets no text in this class.
    $JPanel2.add($JLabel0);
  }

  private void completeSetup() {
    // The flag must be set first. Otherwise the addChildren methods would return early, and
    // JAXXUtil.applyDataBinding would attach no listeners.
    allComponentsCreated = true;
    if (log.isDebugEnabled()) {
      log.debug(this) ;
    }
    addChildrenToTablePanel();
    addChildrenToTableScrollPane();
    addChildrenToTablePanel0();
    addChildrenToTablePanel01();
    addChildrenToTablePanel012();
    // Bindings are applied only after the children are in place, so each binding's first
    // processDataBinding already sets the real enabled and editable state.
    JAXXUtil.applyDataBinding(this, $bindings.keySet());
    addLocationsButton.setAlignmentX(0.5f);
    editCombobox.setAlignmentX(0.5f);
    updatePeriodButton.setAlignmentX(0.5f);
    showStrategiesButton.setAlignmentX(0.5f);
    removeLocationsButton.setAlignmentX(0.5f);
    strategyFilterCheckbox.setAlignmentX(0.5f);
    setBorder(javax.swing.BorderFactory.createTitledBorder(t("reefdb.program.location.title")));
    // The blocking overlay color comes from the handler's configuration, so handler.getConfig must
    // be usable by this point.
    tableBlockLayer.setBlockingColor(handler.getConfig().getColorBlockingLayer());
    addLocationsButton.setIcon(SwingUtil.createActionIcon("add"));
    // The combo box model is built from the two hidden buttons; its enabled state is driven
    // separately by the editCombobox.enabled binding.
    editCombobox.setModel(handler.newActionComboBoxModel(updatePeriodButton,showStrategiesButton ));
    updatePeriodButton.setIcon(SwingUtil.createActionIcon("edit"));
    showStrategiesButton.setIcon(SwingUtil.createActionIcon("edit"));
    removeLocationsButton.setIcon(SwingUtil.createActionIcon("delete"));
  }

  private void $initialize() {
    // Guard so that a second call cannot build a second set of components over the first.
    if (allComponentsCreated) return;
    if (log.isDebugEnabled()) {
      log.debug(this) ;
    }
    // beforeInit runs before any component or the model exists. afterInit runs last, after layout
    // and bindings are complete.
    handler.beforeInit(this);
    $objectMap.put("tablePanel", tablePanel);
    // The model is read first, so it is set before any binding that refers to it is registered.
    createModel();
    createBroker();
    createTableBlockLayer();
    createTableScrollPane();
    createLocationsTable();
    $objectMap.put("$JPanel0", $JPanel0 = new JPanel());
    $JPanel0.setName("$JPanel0");
    $JPanel0.setLayout(new BorderLayout());
    $objectMap.put("$JPanel1", $JPanel1 = new JPanel());
    $JPanel1.setName("$JPanel1");
    FlowLayout $JPanel1Layout = new FlowLayout();
    $JPanel1.setLayout($JPanel1Layout);
    createAddLocationsButton();
    createEditCombobox();
    createUpdatePeriodButton();
    createShowStrategiesButton();
    createRemoveLocationsButton();
    createStrategyFilterCheckbox();
    $objectMap.put("$JPanel2", $JPanel2 = new JPanel());
    $JPanel2.setName("$JPanel2");
    FlowLayout $JPanel2Layout = new FlowLayout();
    $JPanel2.setLayout($JPanel2Layout);
    $objectMap.put("$JLabel0", $JLabel0 = new JLabel());
    $JLabel0.setName("$JLabel0");
    setName("tablePanel");
    // Registration only stores the bindings. Listeners are attached later, in completeSetup, once
    // allComponentsCreated is true.
    this.registerDefaultBindings();
    completeSetup();
    handler.afterInit(this);
  }

  private void registerDefaultBindings() {
    // The table's blocking layer follows the model's loading flag: while loading is true, the
    // layer blocks.
    registerDataBinding(new DefaultJAXXBinding(this, "tableBlockLayer.block", true) {
    @Override
    public void applyDataBinding() {
      if (model!=null) model.addPropertyChangeListener("loading", this);
    }
    @Override
    public void processDataBinding() {
      if (model!=null) tableBlockLayer.setBlock(model.isLoading());
    }
    @Override
    public void removeDataBinding() {
      if (model!=null) model.removePropertyChangeListener("loading", this);
    }});
    // The table is editable exactly when the model is.
    registerDataBinding(new DefaultJAXXBinding(this, "locationsTable.editable", true) {
    @Override
    public void applyDataBinding() {
      if (model!=null) model.addPropertyChangeListener("editable", this);
    }
    @Override
    public void processDataBinding() {
      if (model!=null) locationsTable.setEditable(model.isEditable());
    }
    @Override
    public void removeDataBinding() {
      if (model!=null) model.removePropertyChangeListener("editable", this);
    }});
    // Enabled only when the model is loaded and editable; the selection does not matter. For
    // example, a loaded read-only model leaves Add disabled.
    registerDataBinding(new DefaultJAXXBinding(this, "addLocationsButton.enabled", true, true) {
    @Override
    public void applyDataBinding() {
      if (model!=null) model.addPropertyChangeListener("loaded", this);
      if (model!=null) model.addPropertyChangeListener("editable", this);
    }
    @Override
    public void processDataBinding() {
      if (model!=null) addLocationsButton.setEnabled(model.isLoaded() && model.isEditable());
    }
    @Override
    public void removeDataBinding() {
      if (model!=null) model.removePropertyChangeListener("loaded", this);
      if (model!=null) model.removePropertyChangeListener("editable", this);
    }});
    // Enabled when the model is loaded and at least one row is selected. If getSelectedRows()
    // returns null, the enabled state is left as it was.
    registerDataBinding(new DefaultJAXXBinding(this, "editCombobox.enabled", true, true) {
    @Override
    public void applyDataBinding() {
      if (model!=null) model.addPropertyChangeListener("loaded", this);
      if (model!=null) model.addPropertyChangeListener("selectedRows", this);
    }
    @Override
    public void processDataBinding() {
      if (model!=null && model.getSelectedRows()!=null) editCombobox.setEnabled(model.isLoaded() && !model.getSelectedRows().isEmpty());
    }
    @Override
    public void removeDataBinding() {
      if (model!=null) model.removePropertyChangeListener("loaded", this);
      if (model!=null) model.removePropertyChangeListener("selectedRows", this);
    }});
    // Needs all four of these: loaded, editable, periodsEnabled and a non-empty selection. For
    // example, loaded=true, editable=true, periodsEnabled=false with two rows selected gives a
    // disabled button.
    registerDataBinding(new DefaultJAXXBinding(this, "updatePeriodButton.enabled", true, true) {
    @Override
    public void applyDataBinding() {
      if (model!=null) model.addPropertyChangeListener("loaded", this);
      if (model!=null) model.addPropertyChangeListener("editable", this);
      if (model!=null) model.addPropertyChangeListener("periodsEnabled", this);
      if (model!=null) model.addPropertyChangeListener("selectedRows", this);
    }
    @Override
    public void processDataBinding() {
      if (model!=null && model.getSelectedRows()!=null) updatePeriodButton.setEnabled(model.isLoaded() && model.isEditable() && model.isPeriodsEnabled() && !model.getSelectedRows().isEmpty());
    }
    @Override
    public void removeDataBinding() {
      if (model!=null) model.removePropertyChangeListener("loaded", this);
      if (model!=null) model.removePropertyChangeListener("editable", this);
      if (model!=null) model.removePropertyChangeListener("periodsEnabled", this);
      if (model!=null) model.removePropertyChangeListener("selectedRows", this);
    }});
    // Unlike the update and remove buttons, this binding ignores editable, so the button can be
    // enabled on a read-only model that is loaded and has a selection.
    registerDataBinding(new DefaultJAXXBinding(this, "showStrategiesButton.enabled", true, true) {
    @Override
    public void applyDataBinding() {
      if (model!=null) model.addPropertyChangeListener("loaded", this);
      if (model!=null) model.addPropertyChangeListener("selectedRows", this);
    }
    @Override
    public void processDataBinding() {
      if (model!=null && model.getSelectedRows()!=null) showStrategiesButton.setEnabled(model.isLoaded() && !model.getSelectedRows().isEmpty());
    }
    @Override
    public void removeDataBinding() {
      if (model!=null) model.removePropertyChangeListener("loaded", this);
      if (model!=null) model.removePropertyChangeListener("selectedRows", this);
    }});
    // Uses the inverse periodsEnabled test from updatePeriodButton. With loaded, editable and a
    // non-empty selection, exactly one of the two is enabled. In the example above, Remove is
    // enabled and Update is not.
    registerDataBinding(new DefaultJAXXBinding(this, "removeLocationsButton.enabled", true, true) {
    @Override
    public void applyDataBinding() {
      if (model!=null) model.addPropertyChangeListener("loaded", this);
      if (model!=null) model.addPropertyChangeListener("editable", this);
      if (model!=null) model.addPropertyChangeListener("periodsEnabled", this);
      if (model!=null) model.addPropertyChangeListener("selectedRows", this);
    }
    @Override
    public void processDataBinding() {
      if (model!=null && model.getSelectedRows()!=null) removeLocationsButton.setEnabled(model.isLoaded() && model.isEditable() && !model.isPeriodsEnabled() && !model.getSelectedRows().isEmpty());
    }
    @Override
    public void removeDataBinding() {
      if (model!=null) model.removePropertyChangeListener("loaded", this);
      if (model!=null) model.removePropertyChangeListener("editable", this);
      if (model!=null) model.removePropertyChangeListener("periodsEnabled", this);
      if (model!=null) model.removePropertyChangeListener("selectedRows", this);
    }});
    // Depends only on loaded and periodsEnabled, never on the selection. A loaded model with
    // periodsEnabled=true enables the checkbox even when no row is selected.
    registerDataBinding(new DefaultJAXXBinding(this, "strategyFilterCheckbox.enabled", true, true) {
    @Override
    public void applyDataBinding() {
      if (model!=null) model.addPropertyChangeListener("loaded", this);
      if (model!=null) model.addPropertyChangeListener("periodsEnabled", this);
    }
    @Override
    public void processDataBinding() {
      if (model!=null) strategyFilterCheckbox.setEnabled(model.isLoaded() && model.isPeriodsEnabled());
    }
    @Override
    public void removeDataBinding() {
      if (model!=null) model.removePropertyChangeListener("loaded", this);
      if (model!=null) model.removePropertyChangeListener("periodsEnabled", this);
    }});
  }

}
