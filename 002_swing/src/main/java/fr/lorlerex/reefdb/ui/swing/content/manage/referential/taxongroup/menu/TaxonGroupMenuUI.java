/*
 * Builds a Swing search panel for taxon groups, with an apply-filter component on top, then local,
 * parent group, label, name and status fields, and a row holding clear and search buttons, all
 * stacked vertically. Each constructor ends in initialize, which calls the handler's beforeInit
 * hook, fetches the model from the JAXX context, creates every widget, registers five
 * model-to-widget bindings, lays everything out in completeSetup and finally calls the handler's
 * afterInit hook. Bindings listen for model property changes and copy the new value into the
 * matching widget. Key releases in the two text fields go to the handler's setText with the
 * property name.
 */
package fr.lorlerex.reefdb.ui.swing.content.manage.referential.taxongroup.menu;

import fr.lorlerex.quadrige3.ui.core.dto.referential.StatusDTO;
import fr.lorlerex.quadrige3.ui.swing.ApplicationUI;
import fr.lorlerex.quadrige3.ui.swing.ApplicationUIUtil;
import fr.lorlerex.quadrige3.ui.swing.component.bean.ExtendedComboBox;
import fr.lorlerex.reefdb.dto.BooleanDTO;
import fr.lorlerex.reefdb.dto.referential.TaxonGroupDTO;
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
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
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
import javax.swing.JTextField;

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

public class TaxonGroupMenuUI extends JPanel implements JAXXHelpUI<ReefDbHelpBroker>, ReferentialMenuUI<TaxonGroupMenuUIModel, TaxonGroupMenuUIHandler>, JAXXObject {
    public static final String BINDING_LABEL_EDITOR_TEXT = "labelEditor.text";
    public static final String BINDING_LOCAL_COMBO_SELECTED_ITEM = "localCombo.selectedItem";
    public static final String BINDING_NAME_EDITOR_TEXT = "nameEditor.text";
    public static final String BINDING_PARENT_TAXON_GROUP_COMBO_SELECTED_ITEM = "parentTaxonGroupCombo.selectedItem";
    public static final String BINDING_STATUS_COMBO_SELECTED_ITEM = "statusCombo.selectedItem";
    /**
     * Compressed descriptor of this UI, expanded on demand by $getJAXXObjectDescriptor through
     * JAXXUtil.decodeCompressedJAXXObjectDescriptor.
     */
    private static final String jaxxObjectDescriptor = "H4sIAAAAAAAAALVXzW8bRRQfm9iJ81HSfBFoCknaQwLSuqUIDmlpvhri4kCVuFWEDzDeHTtT1rvb2TFxZBXxJ/AnwJ0LEjdOiANnJHpBiP8AIQ5cgfdm1rteZ+M4tYiUtWfex+/33r55b/zNHyTjC7L0mDabhmg4kteZcX/j8PDDymNmym3mm4J70hVE/6XSJF0mY1a470tyrVxE83xgnt9y657rMKfDeq1IRn15YjP/iDEpydW4hen7+YNQvNb0GqLtNSSV5PWrv/5Mf2l98XWakKYH7OYhlMXzrKJIhookzS1JpgDpM5q3qVMDGoI7NeA7gXtbNvX9D2idPSGfk+EiyXpUgDNJlvsPWflQ9k1PkpHr9x9Qh9k3JHlUFQavClZnwhCMVa2K0eCGfwz4huk6EtwZderQGgNxlSEwp7YhadN1asJteEadOQ2jhOv3cL0Hy4cFz1NoWUkyddditiTl/wdoD71HaNmKcD9lQpI3esDtw3q7sgt2m0o7Ms8hhkoNvBDMfTMw0flCrVyoPEE9zz7Z4bZk4mFBkvf7j7CqjAxmgzLuYmQbnd4QYipEuuSDpim56wTc5mP1pSFKtGKzuN2o7ZrUDqnP4GO+S1qkldPRqk1Uu9KlDTVWcSW50xHqkwa1BK+xW53RBpVoVBh1jHtNiN1iljLedJtxx+1ivJlAcVaXevTSQ2Kv4ePa2YoKC4XLccU22puJCUHvcYjVUDqmpPcsDudKkrlYvkqsKXc4s624SRvsVgJYzoETHce6ETFBoYbCnXxc2nb7VoLbMV9S2fDjjt/uFsezE4lnw0LbbEjpOn68dqLKGjNtRoVWkmQ6lgy9i4q3Q/1xH9TNo0i0HsgFuRKrZejCRtSFozaZKpOMaMA2FH/5dOPeB5Fu2fNdLRsdKuk/c9PPvv/tu512n14A7NlE1Y4xA/3TE64HHYUj9Iu6STckt/N71Fsrk5zOmJpBCwnEDgIxkAO8y2huoLmxS/0jcJEZ/vWHH+c++fkFkt7BM0atHYr6BZKTRwKy4NpW07u7rhiNH4/AcxL+h6BGdBPBUy9hLRrwMQH6x9vMdAVVVZqpUtuH/Rzu7zMfx16gOoRHU5LhlurPT5uQuoWE1IX8K7mf/p4++Ha9nb4UhPPymepRCjMfkSx3bO4wNeiCGZY42MY8nzUsN5pVSdOLwPya7O4oQQffVc/iqWylcDC4wsLBsNHaVN90mk8MUzAqWYlLm1lasiJXloP+DW27ymu6P0tUWV5dhVQhyiOVA/x2SE51aO8cQmk4xKqd7OBbGm9FvfUpviDoJpIsBRyCWaE/7gUTQxkkEelo6n2QGNe0mVWQrC7JjC4Go8ZkwS+io5VVIDQSHIETKBeu98+GVlFcLP6XWond+3Qq2jz0rUBpGto0iU/y8Lh4Vq5GWXnQ5bE7PZPdkH3xeo6UTbQ6plGUqNnuRCmt5JcVzrrzkFOh+6koE8pyJfkwdE7Ki56EaPBFUc10R4VKScDRTO0/pstRTNiKzgipYyBf9EV1TNwopLnukLRWYjY7JvrFi3c6Cu9A+eku2ey5yH2VJwykqY/xQsxNim1wQzVDxN/Cm4JeGiY2csAfpWpdwGsxzPX2YFKpWQxSo1UMfXEw1H1DlzMQk65rl7hXUgav9jCQPPEIdl5fnjeymdaBQuoV2lCVO1YY2SuJRBNjmk9UPSOa2OWqj8rP2vTEBWVy6bZFJV2sAEm4ub17yncKn9PnesTtX/DxLNnDQh+cRvA6UjrxWA8/SwMzud6Xh997eFgZmMPrA3u4ObCHdwbOw9rAHO70URWj1OY1B288hz083e2Ly789PGz2My+4qX+6DMIiNXIOi/8ARKlPSAwTAAA=";
    private static final Log log = LogFactory.getLog(TaxonGroupMenuUI.class);
    private static final long serialVersionUID = 1L;
    /**
     * Ids of bindings currently being processed, used by processDataBinding to stop a binding from
     * re-entering itself.
     */
    protected List<Object> activeBindings = new ArrayList<>();
    protected Map<String, Object> bindingSources = new HashMap<>();
    /**
     * A TreeMap, so getDataBindings and the keySet handed to JAXXUtil.applyDataBinding in
     * completeSetup list bindings sorted by id, from labelEditor.text up to
     * statusCombo.selectedItem, not in registration order.
     */
    protected final Map<String, JAXXBinding> bindings = new TreeMap<>();
    /**
     * Every created component and the model, keyed by id, including the synthetic ids $JPanel0 to
     * $JPanel4 for the root and the four row panels; getObjectById reads from it.
     */
    protected Map<String, Object> objectMap = new HashMap<>();
    protected Map<?, ?> previousValues = new HashMap<>();
    /**
     * Set at the start of completeSetup; until then the addChildrenTo methods and the binding
     * methods do nothing, so calling them during construction has no effect.
     */
    private boolean allComponentsCreated;
    /**
     * Local context that all getContextValue, setContextValue and removeContextValue calls
     * delegate to; the constructors that take a parent context link it via JAXXUtil.initContext
     * before initialize runs.
     */
    protected final JAXXContext delegateContext = new DefaultJAXXContext();
    protected ApplyFilterUI applyFilterUI;
    protected ReefDbHelpBroker broker;
    protected JButton clearButton;
    /**
     * Field initializers run before any constructor body, so the handler already exists when
     * initialize calls handler.beforeInit; a subclass can override createHandler to supply another
     * handler.
     */
    protected final TaxonGroupMenuUIHandler handler = createHandler();
    protected JTextField labelEditor;
    protected JLabel labelLabel;
    protected ExtendedComboBox<BooleanDTO> localCombo;
    protected JLabel localLabel;
    protected JPanel localPanel;
    protected JPanel menuPanel;
    protected TaxonGroupMenuUIModel model;
    protected JTextField nameEditor;
    protected JLabel nameLabel;
    protected ExtendedComboBox<TaxonGroupDTO> parentTaxonGroupCombo;
    protected JLabel parentTaxonGroupLabel;
    protected JButton searchButton;
    protected JPanel selectionButtonsPanel;
    protected Table selectionPanel;
    protected ExtendedComboBox<StatusDTO> statusCombo;
    protected JLabel statusLabel;
    /**
     * Alias for this panel, stored in objectMap under $JPanel0 by initialize.
     */
    private TaxonGroupMenuUI rootPanel = this;
    private JPanel parentTaxonGroupPanel;
    private JPanel labelPanel;
    private JPanel namePanel;
    private JPanel statusPanel;

    /**
     * Records the parent application UI before building the components, so it is in place when the
     * handler hooks and createModel run.
     */
    public TaxonGroupMenuUI(ApplicationUI parentUI) {
        ApplicationUIUtil.setParentUI(this, parentUI);
        initialize();
    }

    public TaxonGroupMenuUI(LayoutManager layout, boolean doubleBuffered) {
        super(layout, doubleBuffered);
        initialize();
    }

    /**
     * The parent context is installed before initialize so that createModel can find the
     * TaxonGroupMenuUIModel there; the other context-taking constructors follow the same order.
     */
    public TaxonGroupMenuUI(JAXXContext parentContext, LayoutManager layout, boolean doubleBuffered) {
        super(layout, doubleBuffered);
        JAXXUtil.initContext(this, parentContext);
        initialize();
    }

    /**
     * Without a parent context the model lookup may find nothing; every binding checks for a null
     * model and then does nothing.
     */
    public TaxonGroupMenuUI() {
        initialize();
    }

    public TaxonGroupMenuUI(JAXXContext parentContext) {
        JAXXUtil.initContext(this, parentContext);
        initialize();
    }

    public TaxonGroupMenuUI(boolean doubleBuffered) {
        super(doubleBuffered);
        initialize();
    }

    public TaxonGroupMenuUI(JAXXContext parentContext, boolean doubleBuffered) {
        super(doubleBuffered);
        JAXXUtil.initContext(this, parentContext);
        initialize();
    }

    public TaxonGroupMenuUI(LayoutManager layout) {
        super(layout);
        initialize();
    }

    public TaxonGroupMenuUI(JAXXContext parentContext, LayoutManager layout) {
        super(layout);
        JAXXUtil.initContext(this, parentContext);
        initialize();
    }

    /**
     * Expands the compressed descriptor string on every call; the result is not cached.
     */
    public static JAXXObjectDescriptor $getJAXXObjectDescriptor() {
        return JAXXUtil.decodeCompressedJAXXObjectDescriptor(jaxxObjectDescriptor);
    }

    /**
     * First attaches the binding's listener, but only once components exist and the id is
     * registered, then pushes the current model value into the widget; processDataBinding runs
     * even for unknown ids, and then its own check turns it into a no-op.
     */
    public void applyDataBinding(String id) {
        if (allComponentsCreated && bindings.containsKey(id)) {
            getDataBinding(id).applyDataBinding();
        }
        processDataBinding(id);
    }

    /**
     * Component declares this method protected; overriding it with public access lets code outside
     * the panel fire property changes on it.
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
        // Returns a snapshot array in id order; later registrations do not change an array already
        // returned.
        return bindings.values().toArray(new JAXXBinding[bindings.size()]);
    }

    public Object getObjectById(String id) {
        return objectMap.get(id);
    }

    /**
     * When force is false and the id is already in activeBindings, the call returns at once: if
     * writing a value into a widget leads back to the same binding, the nested call stops instead
     * of recursing. The finally block removes the id even when the binding throws, so a failure
     * does not block that binding later.
     */
    public void processDataBinding(String id, boolean force) {
        // skip bindings already being processed unless forced
        if (!force && activeBindings.contains(id)) {
            return;
        }
        activeBindings.add(id);
        try {
            if (allComponentsCreated && bindings.containsKey(id)) {
                getDataBinding(id).processDataBinding();
            }
        } finally {
            activeBindings.remove(id);
        }
    }

    public void processDataBinding(String id) {
        processDataBinding(id, false);
    }

    /**
     * Keyed by the binding's id, so registering a second binding with an existing id replaces the
     * first.
     */
    public void registerDataBinding(JAXXBinding binding) {
        bindings.put(binding.getId(), binding);
    }

    /**
     * Only detaches the binding's model listener; the binding stays in the map and can be applied
     * again with applyDataBinding.
     */
    public void removeDataBinding(String id) {
        if (allComponentsCreated && bindings.containsKey(id)) {
            getDataBinding(id).removeDataBinding();
        }
    }

    /**
     * Shorthand for the unnamed entry, passing a null name to the delegate context.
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
        // Walks up from this panel to the nearest ancestor of the requested container class.
        return SwingUtil.getParentContainer(this, klass);
    }

    @Override
    public <O extends Container> O getParentContainer(Object o, Class<O> klass) {
        // Same search, but starting from the given object rather than from this panel.
        return SwingUtil.getParentContainer(o, klass);
    }

    public <T> void removeContextValue(Class<T> type) {
        delegateContext.removeContextValue(type, null);
    }

    @Override
    public <T> void removeContextValue(Class<T> type, String name) {
        delegateContext.removeContextValue(type, name);
    }

    @Override
    public <T> void setContextValue(T value) {
        delegateContext.setContextValue(value, null);
    }

    @Override
    public <T> void setContextValue(T value, String name) {
        delegateContext.setContextValue(value, name);
    }

    /**
     * Wired in createLabelEditor by passing this method's name as a string to
     * JAXXUtil.getEventListener, so renaming it means changing that string too; it tells the
     * handler that the label text changed.
     */
    public void doKeyReleased__on__labelEditor(KeyEvent event) {
        if (log.isDebugEnabled()) {
            log.debug(event);
        }
        getHandler().setText(event, "label");
    }

    /**
     * Wired by name in createNameEditor just like the label listener; it passes "name" as the
     * model property to update.
     */
    public void doKeyReleased__on__nameEditor(KeyEvent event) {
        if (log.isDebugEnabled()) {
            log.debug(event);
        }
        getHandler().setText(event, "name");
    }

    public ApplyFilterUI getApplyFilterUI() {
        return applyFilterUI;
    }

    @Override
    public ReefDbHelpBroker getBroker() {
        return broker;
    }

    public JButton getClearButton() {
        return clearButton;
    }

    @Override
    public TaxonGroupMenuUIHandler getHandler() {
        return handler;
    }

    public JTextField getLabelEditor() {
        return labelEditor;
    }

    public JLabel getLabelLabel() {
        return labelLabel;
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

    @Override
    public TaxonGroupMenuUIModel getModel() {
        return model;
    }

    public JTextField getNameEditor() {
        return nameEditor;
    }

    public JLabel getNameLabel() {
        return nameLabel;
    }

    public ExtendedComboBox<TaxonGroupDTO> getParentTaxonGroupCombo() {
        return parentTaxonGroupCombo;
    }

    public JLabel getParentTaxonGroupLabel() {
        return parentTaxonGroupLabel;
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

    /**
     * Installs help on the component through the broker passed in, which need not be the broker
     * field.
     */
    @Override
    public void registerHelpId(ReefDbHelpBroker broker1, Component comp, String helpId) {
        broker1.installUI(comp, helpId);
    }

    /**
     * Uses the broker made in createBroker with "reefdb.home.help", so it needs initialize to have
     * run.
     */
    public void showHelp(String helpId) {
        getBroker().showHelp(this, helpId);
    }

    protected JPanel getParentTaxonGroupPanel() {
        return parentTaxonGroupPanel;
    }

    protected JPanel getLabelPanel() {
        return labelPanel;
    }

    protected JPanel getNamePanel() {
        return namePanel;
    }

    protected JPanel getStatusPanel() {
        return statusPanel;
    }

    /**
     * "First" is the BorderLayout PAGE_START constraint, so the label sits above the combo, which
     * fills the centre.
     */
    protected void addChildrenToLocalPanel() {
        if (!allComponentsCreated) {
            return;
        }
        localPanel.add(localLabel, "First");
        localPanel.add(localCombo, "Center");
    }

    /**
     * The menu panel uses a vertical BoxLayout, so the order of these calls is the top-to-bottom
     * order: filter component, field table, buttons.
     */
    protected void addChildrenToMenuPanel() {
        if (!allComponentsCreated) {
            return;
        }
        menuPanel.add(applyFilterUI);
        menuPanel.add(selectionPanel);
        menuPanel.add(selectionButtonsPanel);
    }

    /**
     * With GridLayout(1,0) both buttons share one row at equal width, clear on the left and search
     * on the right.
     */
    protected void addChildrenToSelectionButtonsPanel() {
        if (!allComponentsCreated) {
            return;
        }
        selectionButtonsPanel.add(clearButton);
        selectionButtonsPanel.add(searchButton);
    }

    /**
     * Places the five row panels in one column, gridy 0 to 4, each filling its cell with 3-pixel
     * insets and zero weight, so extra space is not given to any row.
     */
    protected void addChildrenToSelectionPanel() {
        if (!allComponentsCreated) {
            return;
        }
        selectionPanel.add(localPanel, new GridBagConstraints(0, 0, 1, 1, 0.0, 0.0, GridBagConstraints.CENTER, GridBagConstraints.BOTH, new Insets(3, 3, 3, 3), 0, 0));
        selectionPanel.add(parentTaxonGroupPanel, new GridBagConstraints(0, 1, 1, 1, 0.0, 0.0, GridBagConstraints.CENTER, GridBagConstraints.BOTH, new Insets(3, 3, 3, 3), 0, 0));
        selectionPanel.add(labelPanel, new GridBagConstraints(0, 2, 1, 1, 0.0, 0.0, GridBagConstraints.CENTER, GridBagConstraints.BOTH, new Insets(3, 3, 3, 3), 0, 0));
        selectionPanel.add(namePanel, new GridBagConstraints(0, 3, 1, 1, 0.0, 0.0, GridBagConstraints.CENTER, GridBagConstraints.BOTH, new Insets(3, 3, 3, 3), 0, 0));
        selectionPanel.add(statusPanel, new GridBagConstraints(0, 4, 1, 1, 0.0, 0.0, GridBagConstraints.CENTER, GridBagConstraints.BOTH, new Insets(3, 3, 3, 3), 0, 0));
    }

    /**
     * The filter component is built with this panel as its constructor argument.
     */
    protected void createApplyFilterUI() {
        objectMap.put("applyFilterUI", applyFilterUI = new ApplyFilterUI(this) );

        applyFilterUI.setName("applyFilterUI");
    }

    protected void createBroker() {
        objectMap.put("broker", broker = new ReefDbHelpBroker("reefdb.home.help") );

    }

    protected void createClearButton() {
        objectMap.put("clearButton", clearButton = new JButton() );

        clearButton.setName("clearButton");
        clearButton.setText(I18n.t("reefdb.action.search.clear.label"));
        clearButton.setToolTipText(I18n.t("reefdb.action.search.clear.tip"));
        // Attaches ClearAction as the button's action under the "applicationAction" client
        // property; no action listener is added here.
        clearButton.putClientProperty("applicationAction", ClearAction.class);
    }

    protected TaxonGroupMenuUIHandler createHandler() {
        return new TaxonGroupMenuUIHandler();
    }

    protected void createLabelEditor() {
        objectMap.put("labelEditor", labelEditor = new JTextField() );

        labelEditor.setName("labelEditor");
        // Sets the preferred width to 15 columns, as for the name editor.
        labelEditor.setColumns(15);
        labelEditor.addKeyListener((KeyListener)JAXXUtil.getEventListener(KeyListener.class,"keyReleased",this,"doKeyReleased__on__labelEditor"));
    }

    protected void createLabelLabel() {
        objectMap.put("labelLabel", labelLabel = new JLabel() );

        labelLabel.setName("labelLabel");
        labelLabel.setText(I18n.t("reefdb.property.label"));
    }

    protected void createLocalCombo() {
        objectMap.put("localCombo", localCombo = new ExtendedComboBox<BooleanDTO>(this) );

        localCombo.setName("localCombo");
        localCombo.setFilterable(true);
        localCombo.setShowDecorator(false);
        // The property name "isLocal" matches the one the localCombo binding listens to on the
        // model; the bean itself is set later in completeSetup.
        localCombo.setProperty("isLocal");
        localCombo.setShowReset(true);
    }

    protected void createLocalLabel() {
        objectMap.put("localLabel", localLabel = new JLabel() );

        localLabel.setName("localLabel");
        localLabel.setText(I18n.t("reefdb.filter.filterElement.local"));
    }

    protected void createLocalPanel() {
        objectMap.put("localPanel", localPanel = new JPanel() );

        localPanel.setName("localPanel");
        localPanel.setLayout(new BorderLayout());
    }

    protected void createMenuPanel() {
        objectMap.put("menuPanel", menuPanel = new JPanel() );

        menuPanel.setName("menuPanel");
        menuPanel.setLayout(new BoxLayout(menuPanel,BoxLayout.PAGE_AXIS));
    }

    /**
     * Reads the model from the context; it can be null, and every binding and later use has to
     * allow for that.
     */
    protected void createModel() {
        objectMap.put("model", model = getContextValue(TaxonGroupMenuUIModel.class));
    }

    protected void createNameEditor() {
        objectMap.put("nameEditor", nameEditor = new JTextField() );

        nameEditor.setName("nameEditor");
        nameEditor.setColumns(15);
        nameEditor.addKeyListener((KeyListener)JAXXUtil.getEventListener(KeyListener.class,"keyReleased",this,"doKeyReleased__on__nameEditor"));
    }

    protected void createNameLabel() {
        objectMap.put("nameLabel", nameLabel = new JLabel() );

        nameLabel.setName("nameLabel");
        nameLabel.setText(I18n.t("reefdb.property.name"));
    }

    protected void createParentTaxonGroupCombo() {
        objectMap.put("parentTaxonGroupCombo", parentTaxonGroupCombo = new ExtendedComboBox<TaxonGroupDTO>(this) );

        parentTaxonGroupCombo.setName("parentTaxonGroupCombo");
        parentTaxonGroupCombo.setFilterable(true);
        parentTaxonGroupCombo.setShowDecorator(false);
        // Ties the combo to the model's "parentTaxonGroup" property, the same name its binding
        // listens to.
        parentTaxonGroupCombo.setProperty("parentTaxonGroup");
        parentTaxonGroupCombo.setShowReset(true);
    }

    protected void createParentTaxonGroupLabel() {
        objectMap.put("parentTaxonGroupLabel", parentTaxonGroupLabel = new JLabel() );

        parentTaxonGroupLabel.setName("parentTaxonGroupLabel");
        parentTaxonGroupLabel.setText(I18n.t("reefdb.property.taxonGroup.parent"));
    }

    protected void createSearchButton() {
        objectMap.put("searchButton", searchButton = new JButton() );

        searchButton.setName("searchButton");
        searchButton.setText(I18n.t("reefdb.action.search.label"));
        searchButton.setToolTipText(I18n.t("reefdb.action.search.tip"));
        // Like the clear button, the search behaviour comes from the class stored under
        // "applicationAction", not from a listener added here.
        searchButton.putClientProperty("applicationAction", SearchAction.class);
    }

    protected void createSelectionButtonsPanel() {
        objectMap.put("selectionButtonsPanel", selectionButtonsPanel = new JPanel() );

        selectionButtonsPanel.setName("selectionButtonsPanel");
        // Zero columns with one row lets GridLayout add a column per child.
        selectionButtonsPanel.setLayout(new GridLayout(1,0));
    }

    protected void createSelectionPanel() {
        // A JAXX Table, filled with GridBagConstraints in addChildrenToSelectionPanel.
        objectMap.put("selectionPanel", selectionPanel = new Table() );

        selectionPanel.setName("selectionPanel");
    }

    protected void createStatusCombo() {
        objectMap.put("statusCombo", statusCombo = new ExtendedComboBox<StatusDTO>(this) );

        statusCombo.setName("statusCombo");
        statusCombo.setFilterable(true);
        statusCombo.setShowDecorator(false);
        // Ties the combo to the model's "status" property, matching the status binding.
        statusCombo.setProperty("status");
        statusCombo.setShowReset(true);
    }

    protected void createStatusLabel() {
        objectMap.put("statusLabel", statusLabel = new JLabel() );

        statusLabel.setName("statusLabel");
        statusLabel.setText(I18n.t("reefdb.property.status"));
    }

    /**
     * The flag must be set first, since each addChildrenTo method returns early while it is false.
     * Bindings are applied after all children are added, so each listener and initial value
     * reaches a widget that exists. Bean types are set before setBean(model).
     */
    private void completeSetup() {
        allComponentsCreated = true;
        if (log.isDebugEnabled()) {
            log.debug(this);
        }
        add(menuPanel);
        addChildrenToMenuPanel();
        addChildrenToSelectionPanel();
        addChildrenToLocalPanel();
        // The four row panels use BorderLayout: the label goes in "First", at the top, and the
        // editor or combo in the centre; add without a constraint also places it in the centre.
        parentTaxonGroupPanel.add(parentTaxonGroupLabel,"First");
        parentTaxonGroupPanel.add(parentTaxonGroupCombo,"Center");
        labelPanel.add(labelLabel,"First");
        labelPanel.add(labelEditor);
        namePanel.add(nameLabel,"First");
        namePanel.add(nameEditor);
        statusPanel.add(statusLabel,"First");
        statusPanel.add(statusCombo,"Center");
        addChildrenToSelectionButtonsPanel();
        // Applies every registered binding in id order: this attaches each listener and copies the
        // model's current values into the widgets.
        JAXXUtil.applyDataBinding(TaxonGroupMenuUI.this, bindings.keySet());
        localCombo.setBeanType(BooleanDTO.class);
        parentTaxonGroupCombo.setBeanType(TaxonGroupDTO.class);
        statusCombo.setBeanType(StatusDTO.class);
        clearButton.setAlignmentX(Component.CENTER_ALIGNMENT);
        searchButton.setAlignmentX(Component.CENTER_ALIGNMENT);
        // The titled border frames the whole field table with a translated title.
        selectionPanel.setBorder(BorderFactory.createTitledBorder(I18n.t("reefdb.config.menu.title")));
        // setLabelFor links each label to its field, which lets the label's mnemonic focus that
        // field and lets accessibility tools name the field by its label.
        localLabel.setLabelFor(localCombo);
        localCombo.setBean(model);
        parentTaxonGroupLabel.setLabelFor(parentTaxonGroupCombo);
        parentTaxonGroupCombo.setBean(model);
        labelLabel.setLabelFor(labelEditor);
        nameLabel.setLabelFor(nameEditor);
        statusLabel.setLabelFor(statusCombo);
        statusCombo.setBean(model);
        clearButton.setIcon(SwingUtil.createActionIcon("reset"));
        searchButton.setIcon(SwingUtil.createActionIcon("find"));
    }

    /**
     * The flag check makes a second call a no-op, because completeSetup sets the flag. Creation
     * order matters: the model exists before the bindings that read it, each row panel exists
     * before its label and field, and afterInit runs only once setup has finished.
     */
    private void initialize() {
        if (allComponentsCreated) {
            return;
        }
        if (log.isDebugEnabled()) {
            log.debug(this);
        }
        handler.beforeInit(this);
        objectMap.put("$JPanel0", rootPanel);
        createModel();
        createBroker();
        createMenuPanel();
        createApplyFilterUI();
        createSelectionPanel();
        createLocalPanel();
        createLocalLabel();
        createLocalCombo();
        // The four row panels have no create method; they are built inline, named after their
        // synthetic objectMap ids and given BorderLayout.
        objectMap.put("$JPanel1", parentTaxonGroupPanel = new JPanel() );

        parentTaxonGroupPanel.setName("$JPanel1");
        parentTaxonGroupPanel.setLayout(new BorderLayout());
        createParentTaxonGroupLabel();
        createParentTaxonGroupCombo();
        objectMap.put("$JPanel2", labelPanel = new JPanel() );

        labelPanel.setName("$JPanel2");
        labelPanel.setLayout(new BorderLayout());
        createLabelLabel();
        createLabelEditor();
        objectMap.put("$JPanel3", namePanel = new JPanel() );

        namePanel.setName("$JPanel3");
        namePanel.setLayout(new BorderLayout());
        createNameLabel();
        createNameEditor();
        objectMap.put("$JPanel4", statusPanel = new JPanel() );

        statusPanel.setName("$JPanel4");
        statusPanel.setLayout(new BorderLayout());
        createStatusLabel();
        createStatusCombo();
        createSelectionButtonsPanel();
        createClearButton();
        createSearchButton();
        this.setName("$JPanel0");
        // Bindings are registered after every widget exists, because their process methods write
        // into those widgets.
        registerDefaultBindings();
        completeSetup();
        handler.afterInit(this);
    }

    /**
     * Each binding here follows one pattern: apply adds a model listener for one property, process
     * copies that property's value into one widget, and remove detaches the listener; all three do
     * nothing when the model is null.
     */
    private void registerDefaultBindings() {
        registerDataBinding(new DefaultJAXXBinding(this, "localCombo.selectedItem", true) {
            @Override
            public void applyDataBinding() {
                if (model != null) {
                    model.addPropertyChangeListener("isLocal", this);
                }
            }

            @Override
            public void processDataBinding() {
                if (model != null) {
                    // Model-to-widget direction only: this sets the combo's selection from the
                    // model's isLocal value.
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
        registerDataBinding(new DefaultJAXXBinding(this, "parentTaxonGroupCombo.selectedItem", true) {
            @Override
            public void applyDataBinding() {
                if (model != null) {
                    model.addPropertyChangeListener("parentTaxonGroup", this);
                }
            }

            @Override
            public void processDataBinding() {
                if (model != null) {
                    parentTaxonGroupCombo.setSelectedItem(model.getParentTaxonGroup());
                }
            }

            @Override
            public void removeDataBinding() {
                if (model != null) {
                    model.removePropertyChangeListener("parentTaxonGroup", this);
                }
            }
        });
        registerDataBinding(new DefaultJAXXBinding(this, "labelEditor.text", true) {
            @Override
            public void applyDataBinding() {
                if (model != null) {
                    model.addPropertyChangeListener("label", this);
                }
            }

            @Override
            public void processDataBinding() {
                if (model != null) {
                    // SwingUtil.setText writes the model's label into the editor; the handler's
                    // setText, driven by key releases, carries edits the other way.
                    SwingUtil.setText(labelEditor, model.getLabel());
                }
            }

            @Override
            public void removeDataBinding() {
                if (model != null) {
                    model.removePropertyChangeListener("label", this);
                }
            }
        });
        registerDataBinding(new DefaultJAXXBinding(this, "nameEditor.text", true) {
            @Override
            public void applyDataBinding() {
                if (model != null) {
                    model.addPropertyChangeListener("name", this);
                }
            }

            @Override
            public void processDataBinding() {
                if (model != null) {
                    SwingUtil.setText(nameEditor, model.getName());
                }
            }

            @Override
            public void removeDataBinding() {
                if (model != null) {
                    model.removePropertyChangeListener("name", this);
                }
            }
        });
        registerDataBinding(new DefaultJAXXBinding(this, "statusCombo.selectedItem", true) {
            @Override
            public void applyDataBinding() {
                if (model != null) {
                    model.addPropertyChangeListener("status", this);
                }
            }

            @Override
            public void processDataBinding() {
                if (model != null) {
                    // Selects the model's current status in the status combo whenever the model
                    // fires a "status" change.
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
