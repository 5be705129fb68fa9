/*
 * Builds a Swing search panel with three labelled combo boxes (local flag, analysis instrument,
 * status) stacked in a titled grid above a row holding a clear button and a search button, and
 * keeps two of the combos in step with a shared model. Every constructor ends in $initialize,
 * which calls the handler's beforeInit, creates each component and records it in $objectMap under
 * its id, registers two bindings, and then lets $completeSetup assemble the tree and apply those
 * bindings before handler.afterInit runs. The model is not built here but read from the context in
 * createModel, so any context has to be installed before $initialize. Binding ids are looked up in
 * $bindings, and $activeBindings stops a binding from running again inside its own run.
 */
package fr.lorlerex.reefdb.ui.swing.content.manage.referential.analysisinstruments.menu;

import fr.lorlerex.reefdb.dto.BooleanDTO;
import fr.lorlerex.reefdb.dto.referential.AnalysisInstrumentDTO;
import fr.lorlerex.reefdb.dto.referential.StatusDTO;
import fr.lorlerex.reefdb.ui.swing.ReefDbHelpBroker;
import fr.lorlerex.reefdb.ui.swing.util.ReefDbUI;
import fr.lorlerex.reefdb.ui.swing.util.ReefDbUIUtil;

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
import jaxx.runtime.swing.editor.bean.BeanFilterableComboBox;
import jaxx.runtime.swing.help.JAXXHelpUI;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.nuiton.i18n.I18n;

public class ReferentialAnalysisInstrumentsMenuUI extends JPanel implements JAXXHelpUI<ReefDbHelpBroker>, ReefDbUI<ReferentialAnalysisInstrumentsMenuUIModel, ReferentialAnalysisInstrumentsMenuUIHandler>, JAXXObject
{

    /**
     * Same id as the binding registered first in $registerDefaultBindings, so it can be passed to
     * applyDataBinding, processDataBinding or removeDataBinding.
     */
    public static final String BINDING_LOCAL_COMBO_SELECTED_ITEM = "localCombo.selectedItem";
    public static final String BINDING_STATUS_COMBO_SELECTED_ITEM = "statusCombo.selectedItem";

    private static final String $jaxxObjectDescriptor = "H4sIAAAAAAAAAMVWTW8jRRDtmHzYcQJsnERZCEs2fCVaaC+LkJCygo0TrHjlsCgJUkQO0ONpO720Z4buHjKWFcRP4A4HOHDjgsQNCQlx4MyBC+IvrFYcuCKqe8YzHmfiOMoBS27bXVWvXlVXv/H3j9CEFOjmQxIEWPiOYm2K728eHj6wHtKG2qayIZinXIHC11gO5Y5Q0Y73pUIvHNV1eDkKL2+5bc91qNMXvVFH01J1OJXHlCqFnktHNKQs78fmjcDzRQ81JpWF+s3fj3Nf2l98m0Mo8IDdNShl5aKopJLxOsoxW6E5yPQZKXPitICGYE4L+M7qvS1OpHyPtOmn6HM0VUeTHhEAptDq6CUbDBMfeArlX7z/PnEov62QbArMmoK2qcCC0qZtYZ9heQL5ccN1FMDhNnFIi4K5SXViRjiGHd6RTDJHKuG3YVdiWH28lzhtRj61xGcXXD6oeZ6hMqnQRNu1KVco+B9Y7OrUCZVJS7ifUKHQrSFc9uD3trUDcRXjnYTnLTcwPYWT1IcWRBFho7VTIfYtaI6R81JqUsKYA2Jxc9hzccg0dxuEx1jzelkYsNaJdTa92dRuSwPeMC2Wq9CbGfmpzWB2sEWJgyuwVBlXVGhSJqjiBmnA3ji9nkGt4MDgxiSW9bKSNhpMvfF82thDvZOBWpSKKF+mcV8eNKeRE/OCpBx0hblOxVfKdWS6r0nXiw1OiQidFCqlGhvuasdXY/8ZCe6N48R0O7IL9Gyqz6A1ONGaRAzGjtCE8GEbBuPorDztgSkUpqUBYdKAxvrvYumPn/76sdpToxLkXsh07RNTUAlPuB5MP9OpnwqlyFeMl3eJt3GECmHHjNIuZxDbj8xADvJd0+FYh+MdIo8BYmLqz19+Xfz49ydQrqrnj9hVov1rqKCOBXTB5XbgvXPPMJo5ycP6NLzHFZoF28k2bbiCgD8oRpNwCS0b19Op0FTXKMgpTHUznlKwwlWHj4IO3qNSq73ZCqB1yxmti/lbhd/+Ke3/cK/XvjEo5/q57kkLJz5Ek8zhzKFGziOlzpTvoiepb7uJImdpNAKVXsy+e5HmvGXWu2d6NqalzBW2lrLNbsV8C5vdwQ1BiaIHTHFqh5Y1tbYaiRzobJO1Qv1U2mV1ff008HWWqumE/raD+uXLu4BLDm4x13e0qo9uppsIz6k+EBrAubwRpY/kPTzF6ONdTttG+jUnE4wNXBarPg0cgdZMONDUrinaVmg+HCPcoqom6xpobR0o5qNb0YFBY+H++alNXZfrSLEbC2DSkPmoIb3cWPtknkMsrZfLOtvtk8ck7+Jg3tArK3O//F6+2aWk2fsGZ7DXkxdmHqnX43FpK1FpxIg+DlUaG3EPBwrOMLTV9L8N0OBQM+Y+Ip7HWYNo06Zx0PS3dGD4E0Dg0gL9onJdfsC8A5PwxpCEinmZlfU9a0av7JnMRFk1jTeZY59T0nx33wQOrWkpM9U51aSehBeVoyWLk44LzujJuzZRZMUCsvCYffsM9pheSxci6u2v9PJ1NsL1ETjl9SPmoOPRITg3rszk5kgI3w1BeOnKHF65ModbV+bw2ggnMk04azn6kXA4BKk8EpefhyDcAYT/ALUAdseVDgAA";

    static private final Log log = LogFactory.getLog(ReferentialAnalysisInstrumentsMenuUI.class);

    /**
     * Ids of bindings now being processed; processDataBinding adds an id before it runs and
     * removes it in a finally block, so a nested non-forced call for the same id returns at once.
     */
    protected List<Object> $activeBindings = new ArrayList();

    /**
     * Kept only as a map slot; this class never reads from or writes to it.
     */
    protected Map<String, Object> $bindingSources = new HashMap();

    /**
     * A TreeMap keyed by binding id, so getDataBindings returns bindings in id order,
     * "localCombo.selectedItem" before "statusCombo.selectedItem".
     */
    protected final Map<String, JAXXBinding> $bindings = new TreeMap();

    /**
     * Each create method stores its component here under its id, including "$JPanel0" for this
     * panel and "$JPanel1" and "$JPanel2" for the name and status wrappers, which getObjectById
     * returns.
     */
    protected Map<String, Object> $objectMap = new HashMap();

    protected Map<?, ?> $previousValues = new HashMap();

    /**
     * Stays false until $completeSetup sets it; until then the addChildrenTo methods and binding
     * apply, process and remove do nothing, and once it is true a second $initialize returns at
     * once.
     */
    private boolean allComponentsCreated;

    /**
     * Backs every getContextValue, setContextValue and removeContextValue overload; createModel
     * reads the model from it.
     */
    protected final JAXXContext delegateContext = new DefaultJAXXContext();

    protected JPanel boxPanel;

    protected ReefDbHelpBroker broker;

    protected JButton clearButton;

    /**
     * Set in a field initializer, so the handler exists before any constructor body calls
     * $initialize, which calls beforeInit first.
     */
    protected final ReferentialAnalysisInstrumentsMenuUIHandler handler = createHandler();

    protected BeanFilterableComboBox<BooleanDTO> localCombo;

    protected JLabel localLabel;

    protected JPanel localPanel;

    protected Table menuPanel;

    protected ReferentialAnalysisInstrumentsMenuUIModel model;

    protected BeanFilterableComboBox<AnalysisInstrumentDTO> nameCombo;

    protected JLabel nameLabel;

    protected JButton searchButton;

    protected JPanel selectionButtonsPanel;

    protected BeanFilterableComboBox<StatusDTO> statusCombo;

    protected JLabel statusLabel;

    private static final long serialVersionUID = 1L;

    /**
     * Stored in $objectMap as "$JPanel0" so this panel can be found by id like its children.
     */
    private ReferentialAnalysisInstrumentsMenuUI rootPanel = this;

    /**
     * The name and status wrapper panels are created inline in $initialize, not by create methods,
     * and $completeSetup fills them directly.
     */
    private JPanel namePanel;

    private JPanel statusPanel;

    public static JAXXObjectDescriptor $getJAXXObjectDescriptor()
    {
        return JAXXUtil.decodeCompressedJAXXObjectDescriptor("H4sIAAAAAAAAAMVWTW8jRRDtmHzYcQJsnERZCEs2fCVaaC+LkJCygo0TrHjlsCgJUkQO0ONpO720Z4buHjKWFcRP4A4HOHDjgsQNCQlx4MyBC+IvrFYcuCKqe8YzHmfiOMoBS27bXVWvXlVXv/H3j9CEFOjmQxIEWPiOYm2K728eHj6wHtKG2qayIZinXIHC11gO5Y5Q0Y73pUIvHNV1eDkKL2+5bc91qNMXvVFH01J1OJXHlCqFnktHNKQs78fmjcDzRQ81JpWF+s3fj3Nf2l98m0Mo8IDdNShl5aKopJLxOsoxW6E5yPQZKXPitICGYE4L+M7qvS1OpHyPtOmn6HM0VUeTHhEAptDq6CUbDBMfeArlX7z/PnEov62QbArMmoK2qcCC0qZtYZ9heQL5ccN1FMDhNnFIi4K5SXViRjiGHd6RTDJHKuG3YVdiWH28lzhtRj61xGcXXD6oeZ6hMqnQRNu1KVco+B9Y7OrUCZVJS7ifUKHQrSFc9uD3trUDcRXjnYTnLTcwPYWT1IcWRBFho7VTIfYtaI6R81JqUsKYA2Jxc9hzccg0dxuEx1jzelkYsNaJdTa92dRuSwPeMC2Wq9CbGfmpzWB2sEWJgyuwVBlXVGhSJqjiBmnA3ji9nkGt4MDgxiSW9bKSNhpMvfF82thDvZOBWpSKKF+mcV8eNKeRE/OCpBx0hblOxVfKdWS6r0nXiw1OiQidFCqlGhvuasdXY/8ZCe6N48R0O7IL9Gyqz6A1ONGaRAzGjtCE8GEbBuPorDztgSkUpqUBYdKAxvrvYumPn/76sdpToxLkXsh07RNTUAlPuB5MP9OpnwqlyFeMl3eJt3GECmHHjNIuZxDbj8xADvJd0+FYh+MdIo8BYmLqz19+Xfz49ydQrqrnj9hVov1rqKCOBXTB5XbgvXPPMJo5ycP6NLzHFZoF28k2bbiCgD8oRpNwCS0b19Op0FTXKMgpTHUznlKwwlWHj4IO3qNSq73ZCqB1yxmti/lbhd/+Ke3/cK/XvjEo5/q57kkLJz5Ek8zhzKFGziOlzpTvoiepb7uJImdpNAKVXsy+e5HmvGXWu2d6NqalzBW2lrLNbsV8C5vdwQ1BiaIHTHFqh5Y1tbYaiRzobJO1Qv1U2mV1ff008HWWqumE/raD+uXLu4BLDm4x13e0qo9uppsIz6k+EBrAubwRpY/kPTzF6ONdTttG+jUnE4wNXBarPg0cgdZMONDUrinaVmg+HCPcoqom6xpobR0o5qNb0YFBY+H++alNXZfrSLEbC2DSkPmoIb3cWPtknkMsrZfLOtvtk8ck7+Jg3tArK3O//F6+2aWk2fsGZ7DXkxdmHqnX43FpK1FpxIg+DlUaG3EPBwrOMLTV9L8N0OBQM+Y+Ip7HWYNo06Zx0PS3dGD4E0Dg0gL9onJdfsC8A5PwxpCEinmZlfU9a0av7JnMRFk1jTeZY59T0nx33wQOrWkpM9U51aSehBeVoyWLk44LzujJuzZRZMUCsvCYffsM9pheSxci6u2v9PJ1NsL1ETjl9SPmoOPRITg3rszk5kgI3w1BeOnKHF65ModbV+bw2ggnMk04azn6kXA4BKk8EpefhyDcAYT/ALUAdseVDgAA");
    }

    /**
     * Attaches the binding's listener first and then pushes the current value, so the combo shows
     * the model value and later changes too. The process step runs even for an unknown id, where
     * processDataBinding then does nothing.
     */
    public void applyDataBinding(String binding)
    {
        if ( allComponentsCreated && $bindings.containsKey(binding)) 
        {
            getDataBinding(binding).applyDataBinding();
        }
        processDataBinding(binding);
    }

    @Override
    public void firePropertyChange(String propertyName, Object oldValue, Object newValue) 
    {
        super.firePropertyChange(propertyName, oldValue, newValue);
    }

    public Map<String, Object> get$objectMap()
    {
        return $objectMap;
    }

    public JAXXBinding getDataBinding(String id)
    {
        return $bindings.get(id);
    }

    @Override
    public JAXXBinding[] getDataBindings()
    {
        // Copies the TreeMap values into a new array, so the result is in id order and changing it
        // does not touch $bindings.
        return (JAXXBinding[])$bindings.values().toArray(new JAXXBinding[$bindings.size()]);
    }

    public Object getObjectById(String id)
    {
        return $objectMap.get(id);
    }

    /**
     * With force false a binding already running is skipped, which stops loops when pushing a
     * value into a combo raises a change that leads back here; force true runs it anyway.
     */
    public void processDataBinding(String binding, boolean force)
    {
        if ( !force && $activeBindings.contains(binding))
        {
            return;
        }
        $activeBindings.add(binding);
        try
        {
            if ( allComponentsCreated && $bindings.containsKey(binding))
            {
                getDataBinding(binding).processDataBinding();
            }
        }
        finally
        {
            $activeBindings.remove(binding);
        }
    }

    public void processDataBinding(String id)
    {
        processDataBinding(id, false);
    }

    /**
     * Uses the binding's id as the key, so a second binding with the same id replaces the first.
     */
    public void registerDataBinding(JAXXBinding binding)
    {
        $bindings.put(binding.getId(), binding);
    }

    /**
     * Only detaches the binding's listener; the entry stays in $bindings, so a later
     * applyDataBinding with the same id attaches it again.
     */
    public void removeDataBinding(String binding)
    {
        if ( allComponentsCreated && $bindings.containsKey(binding))
        {
            getDataBinding(binding).removeDataBinding();
        }
    }

    /**
     * Same as the two-argument form with a null name.
     */
    public <T extends Object> T getContextValue(Class<T> type) {
        return (T)delegateContext.getContextValue(type, null);
    }

    @Override
    public <T extends Object> T getContextValue(Class<T> type, String name) {
        return (T)delegateContext.getContextValue(type, name);
    }

    public JAXXContext getDelegateContext()
    {
        return delegateContext;
    }

    @Override
    public <O extends Container> O getParentContainer(Class<O> type) {
        return SwingUtil.getParentContainer(this, type);
    }

    public <O extends Container> O getParentContainer(Object object, Class<O> type) {
        return SwingUtil.getParentContainer(object, type);
    }

    public <T extends Object> void removeContextValue(Class<T> type) {
        delegateContext.removeContextValue(type, null);
    }

    @Override
    public <T extends Object> void removeContextValue(Class<T> type, String name) {
        delegateContext.removeContextValue(type, name);
    }

    public <T extends Object> void setContextValue(T value) {
        delegateContext.setContextValue(value, null);
    }

    @Override
    public <T extends Object> void setContextValue(T value, String name) {
        delegateContext.setContextValue(value, name);
    }

    public JPanel getBoxPanel() {
        return boxPanel;
    }

    @Override
    public ReefDbHelpBroker getBroker() {
        return broker;
    }

    public JButton getClearButton() {
        return clearButton;
    }

    @Override
    public ReferentialAnalysisInstrumentsMenuUIHandler getHandler() {
        return handler;
    }

    public BeanFilterableComboBox<BooleanDTO> getLocalCombo() {
        return localCombo;
    }

    public JLabel getLocalLabel() {
        return localLabel;
    }

    public JPanel getLocalPanel() {
        return localPanel;
    }

    public Table getMenuPanel() {
        return menuPanel;
    }

    @Override
    public ReferentialAnalysisInstrumentsMenuUIModel getModel() {
        return model;
    }

    public BeanFilterableComboBox<AnalysisInstrumentDTO> getNameCombo() {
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

    public BeanFilterableComboBox<StatusDTO> getStatusCombo() {
        return statusCombo;
    }

    public JLabel getStatusLabel() {
        return statusLabel;
    }

    /**
     * Installs help on the given component through the broker passed in, not through the broker
     * field.
     */
    @Override
    public void registerHelpId(ReefDbHelpBroker broker, Component c, String helpId)
    {
        broker.installUI(c, helpId);
    }

    /**
     * Uses the broker built by createBroker, which each constructor reaches through $initialize.
     */
    public void showHelp(String helpId)
    {
        getBroker().showHelp(this, helpId);
    }

    protected JPanel getNamePanel()
    {
        return this.namePanel;
    }

    protected JPanel getStatusPanel()
    {
        return this.statusPanel;
    }

    /**
     * Puts the filter grid above the button row, since boxPanel stacks its children along the page
     * axis.
     */
    protected void addChildrenToBoxPanel()
    {
        if (allComponentsCreated) {
            boxPanel.add(menuPanel);
            boxPanel.add(selectionButtonsPanel);
        }
    }

    protected void addChildrenToLocalPanel()
    {
        if (allComponentsCreated) {
            localPanel.add(localLabel, BorderLayout.PAGE_START);
            localPanel.add(localCombo, BorderLayout.CENTER);
        }
    }

    protected void addChildrenToMenuPanel()
    {
        if (allComponentsCreated) {
            // Single column at x 0 with rows 0, 1 and 2 for the local, name and status wrappers;
            // fill BOTH with zero weights and 3 pixel insets on each side.
            menuPanel.add(localPanel, new GridBagConstraints(0, 0, 1, 1, 0.0, 0.0, GridBagConstraints.CENTER, GridBagConstraints.BOTH, new Insets(3, 3, 3, 3), 0, 0));
            menuPanel.add(namePanel, new GridBagConstraints(0, 1, 1, 1, 0.0, 0.0, GridBagConstraints.CENTER, GridBagConstraints.BOTH, new Insets(3, 3, 3, 3), 0, 0));
            menuPanel.add(statusPanel, new GridBagConstraints(0, 2, 1, 1, 0.0, 0.0, GridBagConstraints.CENTER, GridBagConstraints.BOTH, new Insets(3, 3, 3, 3), 0, 0));
        }
    }

    protected void addChildrenToSelectionButtonsPanel()
    {
        if (allComponentsCreated) {
            selectionButtonsPanel.add(clearButton);
            selectionButtonsPanel.add(searchButton);
        }
    }

    /**
     * PAGE_AXIS stacks children top to bottom in the order addChildrenToBoxPanel adds them.
     */
    protected void createBoxPanel()
    {
        $objectMap.put("boxPanel", boxPanel = new JPanel());
        boxPanel.setName("boxPanel");
        boxPanel.setLayout(new BoxLayout(boxPanel, BoxLayout.PAGE_AXIS));
    }

    protected void createBroker()
    {
        // Help broker built with the key "reefdb.home.help" and recorded under "broker" like the
        // components.
        $objectMap.put("broker", broker = new ReefDbHelpBroker("reefdb.home.help"));
    }

    protected void createClearButton()
    {
        $objectMap.put("clearButton", clearButton = new JButton());
        clearButton.setName("clearButton");
        clearButton.setText(I18n.t("reefdb.action.search.clear.label", new Object[0]));
        clearButton.setToolTipText(I18n.t("reefdb.action.search.clear.tip", new Object[0]));
        // Links the button to ClearAction only through the "applicationAction" client property;
        // this class adds no listener to it.
        clearButton.putClientProperty("applicationAction", ClearAction.class);
    }

    protected ReferentialAnalysisInstrumentsMenuUIHandler createHandler()
    {
        return new ReferentialAnalysisInstrumentsMenuUIHandler();
    }

    protected void createLocalCombo()
    {
        // Passes this UI to the combo; setProperty names "isLocal" as the model property it works
        // on, matching the property the first binding listens to.
        $objectMap.put("localCombo", localCombo = new BeanFilterableComboBox(this));
        localCombo.setName("localCombo");
        localCombo.setShowDecorator(false);
        localCombo.setFilterable(true);
        localCombo.setProperty("isLocal");
        localCombo.setShowReset(true);
    }

    protected void createLocalLabel()
    {
        $objectMap.put("localLabel", localLabel = new JLabel());
        localLabel.setName("localLabel");
        localLabel.setText(I18n.t("reefdb.manage.filter.filterElement.menu.local.label", new Object[0]));
    }

    protected void createLocalPanel()
    {
        $objectMap.put("localPanel", localPanel = new JPanel());
        localPanel.setName("localPanel");
        localPanel.setLayout(new BorderLayout());
    }

    protected void createMenuPanel()
    {
        $objectMap.put("menuPanel", menuPanel = new Table());
        menuPanel.setName("menuPanel");
    }

    protected void createModel()
    {
        // The cast result is whatever the context holds for that class, so the model and every
        // setBean call depend on the context set up before $initialize.
        $objectMap.put("model", model = (ReferentialAnalysisInstrumentsMenuUIModel) getContextValue(ReferentialAnalysisInstrumentsMenuUIModel.class));
    }

    /**
     * Unlike the other two combos, no setProperty is called here and no binding is registered for
     * it, so this class never sets its selection from the model.
     */
    protected void createNameCombo()
    {
        $objectMap.put("nameCombo", nameCombo = new BeanFilterableComboBox(this));
        nameCombo.setName("nameCombo");
        nameCombo.setShowDecorator(false);
        nameCombo.setFilterable(true);
        nameCombo.setShowReset(true);
    }

    protected void createNameLabel()
    {
        $objectMap.put("nameLabel", nameLabel = new JLabel());
        nameLabel.setName("nameLabel");
        nameLabel.setText(I18n.t("reefdb.property.name", new Object[0]));
    }

    protected void createSearchButton()
    {
        $objectMap.put("searchButton", searchButton = new JButton());
        searchButton.setName("searchButton");
        searchButton.setText(I18n.t("reefdb.action.search.label", new Object[0]));
        searchButton.setToolTipText(I18n.t("reefdb.action.search.tip", new Object[0]));
        // Like the clear button, linked to SearchAction only through the "applicationAction"
        // client property.
        searchButton.putClientProperty("applicationAction", SearchAction.class);
    }

    protected void createSelectionButtonsPanel()
    {
        $objectMap.put("selectionButtonsPanel", selectionButtonsPanel = new JPanel());
        selectionButtonsPanel.setName("selectionButtonsPanel");
        // GridLayout(1, 0) gives one row with as many equal-width columns as children, so clear
        // and search share the width.
        selectionButtonsPanel.setLayout(new GridLayout(1, 0));
    }

    protected void createStatusCombo()
    {
        $objectMap.put("statusCombo", statusCombo = new BeanFilterableComboBox(this));
        statusCombo.setName("statusCombo");
        statusCombo.setShowDecorator(false);
        statusCombo.setFilterable(true);
        // Names "status" as the model property, the same one the second binding listens to.
        statusCombo.setProperty("status");
        statusCombo.setShowReset(true);
    }

    protected void createStatusLabel()
    {
        $objectMap.put("statusLabel", statusLabel = new JLabel());
        statusLabel.setName("statusLabel");
        statusLabel.setText(I18n.t("reefdb.property.status", new Object[0]));
    }

    /**
     * Sets allComponentsCreated first so the addChildrenTo guards pass. The tree is built before
     * the bindings are applied, and the bean types and beans are set after them, so the first
     * model values reach the combos before setBean runs.
     */
    private void $completeSetup() {
        allComponentsCreated = true;
        if (log.isDebugEnabled()) {
            log.debug(this);
        }
        add(boxPanel);
        addChildrenToBoxPanel();
        addChildrenToMenuPanel();
        addChildrenToLocalPanel();
        // The name and status wrappers have no addChildrenTo method, so their children are added
        // here inline in the same BorderLayout places as the local panel.
        namePanel.add(nameLabel, BorderLayout.PAGE_START);
        namePanel.add(nameCombo, BorderLayout.CENTER);
        statusPanel.add(statusLabel, BorderLayout.PAGE_START);
        statusPanel.add(statusCombo, BorderLayout.CENTER);
        addChildrenToSelectionButtonsPanel();
        
        // Applies every registered binding by id: each attaches its model listener and copies the
        // model's current value into its combo.
        JAXXUtil.applyDataBinding(this, $bindings.keySet());
        localCombo.setBeanType(BooleanDTO.class);
        nameCombo.setBeanType(AnalysisInstrumentDTO.class);
        statusCombo.setBeanType(StatusDTO.class);
        // 0.5 centres both buttons along the X axis.
        clearButton.setAlignmentX(0.5F);
        searchButton.setAlignmentX(0.5F);
        // The titled border goes on the grid only, so the title frames the three filters but not
        // the buttons.
        menuPanel.setBorder(BorderFactory.createTitledBorder(I18n.t("reefdb.config.menu.title", new Object[0])));
        localLabel.setLabelFor(localCombo);
        // Each combo gets the same model as its bean, so all three work against one object.
        localCombo.setBean(model);
        nameLabel.setLabelFor(nameCombo);
        nameCombo.setBean(model);
        statusLabel.setLabelFor(statusCombo);
        statusCombo.setBean(model);
        clearButton.setIcon(SwingUtil.createActionIcon("reset"));
        searchButton.setIcon(SwingUtil.createActionIcon("find"));
    }

    /**
     * Guarded by allComponentsCreated so a second call does nothing. Model and broker are created
     * before any component, every component before the bindings are registered, and afterInit runs
     * only after $completeSetup has finished the tree.
     */
    private void $initialize() {
        if (allComponentsCreated) {
            return;
        }
        if (log.isDebugEnabled()) {
            log.debug(this);
        }
        
        handler.beforeInit(this);
        
        // Records this panel under the same id that setName gives it at the end of this method.
        $objectMap.put("$JPanel0", rootPanel);
        createModel();
        createBroker();
        createBoxPanel();
        createMenuPanel();
        createLocalPanel();
        createLocalLabel();
        createLocalCombo();
        // Wrapper for the name label and combo, with a BorderLayout like localPanel.
        $objectMap.put("$JPanel1", namePanel = new JPanel());
        namePanel.setName("$JPanel1");
        namePanel.setLayout(new BorderLayout());
        createNameLabel();
        createNameCombo();
        $objectMap.put("$JPanel2", statusPanel = new JPanel());
        statusPanel.setName("$JPanel2");
        statusPanel.setLayout(new BorderLayout());
        createStatusLabel();
        createStatusCombo();
        createSelectionButtonsPanel();
        createClearButton();
        createSearchButton();
        setName("$JPanel0");
        
        // Bindings must be registered before $completeSetup, whose applyDataBinding call only
        // covers ids already in $bindings.
        $registerDefaultBindings();
        
        $completeSetup();

        handler.afterInit(this);
    }

    /**
     * Registers two bindings that copy model values into the combos; each checks for a null model,
     * so a missing model leaves the combos as they are instead of failing.
     */
    private void $registerDefaultBindings()
    {
        
        registerDataBinding(new DefaultJAXXBinding(this, "localCombo.selectedItem", true)
        {
            public void applyDataBinding()
            {
                if (model != null)
                {
                    // The binding registers itself as the model's listener for "isLocal" only, so
                    // only changes to that property reach this binding.
                    model.addPropertyChangeListener("isLocal", this);
                }
            }

            public void processDataBinding()
            {
                if (model != null)
                {
                    // Copies getIsLocal into the combo's selection; the binding runs under its id
                    // through processDataBinding, which keeps it from re-entering.
                    localCombo.setSelectedItem(model.getIsLocal());
                }
            }

            public void removeDataBinding()
            {
                if (model != null)
                {
                    // Removes the same listener that applyDataBinding added, so the combo stops
                    // following the model.
                    model.removePropertyChangeListener("isLocal", this);
                }
            }

        });
        
        
        registerDataBinding(new DefaultJAXXBinding(this, "statusCombo.selectedItem", true)
        {
            public void applyDataBinding()
            {
                if (model != null)
                {
                    // Same pattern as the local binding, but listening to "status".
                    model.addPropertyChangeListener("status", this);
                }
            }

            public void processDataBinding()
            {
                if (model != null)
                {
                    // Copies getStatus into the status combo's selection.
                    statusCombo.setSelectedItem(model.getStatus());
                }
            }

            public void removeDataBinding()
            {
                if (model != null)
                {
                    model.removePropertyChangeListener("status", this);
                }
            }

        });
        
    }

    /**
     * The parent UI is set before $initialize, so whatever setParentUI installs is in place when
     * createModel reads the context.
     */
    public ReferentialAnalysisInstrumentsMenuUI(ReefDbUI parentUI)
    {
        ReefDbUIUtil.setParentUI(this, parentUI);
        $initialize();
    }

    /**
     * No context is installed here, so createModel reads the delegate context just as it was
     * created.
     */
    public ReferentialAnalysisInstrumentsMenuUI()
    {
        super();
        $initialize();
    }

    /**
     * The given context is installed before $initialize so createModel can read the model from it.
     */
    public ReferentialAnalysisInstrumentsMenuUI(JAXXContext context)
    {
        JAXXUtil.initContext(this, context);
        $initialize();
    }

    public ReferentialAnalysisInstrumentsMenuUI(boolean isDoubleBuffered)
    {
        super(isDoubleBuffered);
        $initialize();
    }

    /**
     * Sets double buffering first, then installs the context, then builds the components.
     */
    public ReferentialAnalysisInstrumentsMenuUI(JAXXContext context, boolean isDoubleBuffered)
    {
        super(isDoubleBuffered);
        JAXXUtil.initContext(this, context);
        $initialize();
    }

    public ReferentialAnalysisInstrumentsMenuUI(LayoutManager layout)
    {
        super(layout);
        $initialize();
    }

    /**
     * The layout passed to super stays in use, since $completeSetup only adds boxPanel and never
     * sets a layout on this panel.
     */
    public ReferentialAnalysisInstrumentsMenuUI(JAXXContext context, LayoutManager layout)
    {
        super(layout);
        JAXXUtil.initContext(this, context);
        $initialize();
    }

    public ReferentialAnalysisInstrumentsMenuUI(LayoutManager layout, boolean isDoubleBuffered)
    {
        super(layout, isDoubleBuffered);
        $initialize();
    }

    public ReferentialAnalysisInstrumentsMenuUI(JAXXContext context, LayoutManager layout, boolean isDoubleBuffered)
    {
        super(layout, isDoubleBuffered);
        JAXXUtil.initContext(this, context);
        $initialize();
    }

}
