/*
 * Builds a dialog with a message area, an initially hidden table area, an ignore area and a row of
 * cancel and confirm buttons, and forwards each button click to a handler. Every constructor sets
 * up its owner and optional context, then calls $initialize, which calls handler.beforeInit, reads
 * the model from the context and creates each component under an id in $objectMap. $completeSetup
 * then sets allComponentsCreated, assembles the component tree and packs the dialog, and
 * handler.afterInit runs last. Data bindings are stored by id and act only once every component
 * exists. Context values live in a private DefaultJAXXContext.
 */
package fr.lorlerex.reefdb.ui.swing.content.synchro.changes.duplicate;

import fr.lorlerex.quadrige3.ui.swing.ApplicationUI;
import fr.lorlerex.quadrige3.ui.swing.ApplicationUIUtil;
import fr.lorlerex.quadrige3.ui.swing.table.SwingTable;
import fr.lorlerex.reefdb.ui.swing.ReefDbHelpBroker;
import fr.lorlerex.reefdb.ui.swing.util.ReefDbUI;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Container;
import java.awt.Dialog;
import java.awt.Frame;
import java.awt.GraphicsConfiguration;
import java.awt.GridBagConstraints;
import java.awt.GridLayout;
import java.awt.Insets;
import java.awt.Window;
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
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;

import jaxx.runtime.JAXXBinding;
import jaxx.runtime.JAXXContext;
import jaxx.runtime.JAXXObject;
import jaxx.runtime.JAXXObjectDescriptor;
import jaxx.runtime.JAXXUtil;
import jaxx.runtime.SwingUtil;
import jaxx.runtime.context.DefaultJAXXContext;
import jaxx.runtime.swing.Table;
import jaxx.runtime.swing.help.JAXXHelpUI;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.nuiton.i18n.I18n;

/**
 * Dialog that serves at once as a help-aware UI, a model/handler view and a JAXX object: it owns
 * its components, its id-to-object map, its data bindings and a context store, while all user
 * actions go to the handler.
 */
public class SynchroDuplicatesUI extends JDialog implements JAXXHelpUI<ReefDbHelpBroker>, ReefDbUI<SynchroDuplicatesUIModel, SynchroDuplicatesUIHandler>, JAXXObject {

    private static final String $jaxxObjectDescriptor = "H4sIAAAAAAAAAL1Wz28bRRSeuLUTOy2FpE0LFJq0OfSXxqmqSkhBtCRplEQOVDWVInzpeHdsT9md2c7MJmshEGe48CeUIxIXJG6cEAfOHLgg/gWEOHBFfTO72fXW68SSqybSaj3vve9975vZb/eHv1FZSbT0hEQRliHXzKd458O9vY/bT6ijN6hyJAu0kCj+myqhUgvNuum60uhKq2HK60l5fV34geCUD1SvNlBN6b5HVY9SrdE7+QpHqXozDa9GQSgPUVNSRajP/v2n9K371XclhKIA2M3BKIvHVWWTnGygEnM1moNO+6TuEd4FGpLxLvA9bdbWPaLUR8SnT9GXaLqBKgGRAKbR5fFHthi2Pgo0mld97vSk2AgDjzlEU/VoW6MHHYlZR1KfSiwp7bhtHDKsDoAKdgTXgIyTQuz0gCdV2D1EwM1hyCCwLSsalX3hUk+jRy+7xa7BzfpU2lJ8RqVGN45o9BB+b7S3oG7NZmfl08ufkLZHVzS6kNvAuM7GTGY1LThFo8AjjD8g3Iw3Z7YrStJ37KJJnBvKb5D2cL5dNInnsvxEhDT0Vj5+VvXEQabHWqg1qIjmc7jxar6wps0wKcPzeZqnl3eajhSeZxJAjfM5vCxk0hezTbaYGuEB7Z+GxJWsS29n8tss3DT3qaKXU5BqD/YlP27WYZZ1uZAjaSfhfPX1NHwmDm8NNchSZpbjXVtJ0Qf22iHcod6aCBM1L5nLSiYaHOAOk/5wgkRv544TOA3OnCazgqkWKssQluH8tYbN6SGEYlu68IItGUAb/X9h/o+f//ppc9CLzhWmDlgpeEQgRQCPDTOtz8RGFGrm1XdJsNpCVUU98GHrsxcLiDWTMJCDfm+YcmzK8RZRPYAoT//5y68Lj38/gUqbqOYJ4m4Sk7+NqronQQXhuVFw955ldOpgBq6vG27mSDFtjtSl5Bk+9IbUExS2GRGIcrFAlJRZu/rbf/PNH+8dCjMFRN8cmZ6JU/4UVRj3GKfWphMHLrTl2UDR0BWZ0xZ5Lyo23yDxoFV7vVskRaUtpGus7frna/Yu1rCPHUkB5L4f6H4cuHrnpv2/9kUUGrh1O6+5u49esKwx+p7UNIJ3zdLoHfCpUqRLj2pmn7fxm707upkxvKJOhU44RsfpfaaYta1yh3iqcIoBs3wpMxiLK+qTed8rPA+Dnnpc2xOwo+zWe3yXU19w5sA3VDKlI3xYwQy+QKTGfhqvASkm+LZ5uaOZfeIxF8ilIp0tKi9imTfXiXnGVj6KZyUOj2IZRwuP++ArYpw99EgfcjV67X2QhSy2GXfhtfjBEPaUudaORTTLX5vLN8UICxMjLE2McGNihFtjKFuDk9blPnxP7h2BdHssLs+OQLgzjiEwJ/4emIjF98eweA5mNLVaRQ0AAA==";

    /**
     * Logger.
     */
    private static final Log log =
            LogFactory.getLog(SynchroDuplicatesUI.class);

    private static final long serialVersionUID = 1L;

    /**
     * To use this handler, just do like this:
     * <pre>
     * SynchroDuplicatesUI ui = new SynchroDuplicatesUI(...);
     *
     * ui.getHandler().yourMethod(..)
     * ...
     * </pre>
     */
    protected final SynchroDuplicatesUIHandler handler = createHandler();

    protected ReefDbHelpBroker broker;

    protected JButton cancelBouton;

    protected JLabel changesLabel;

    protected JButton confirmBouton;

    protected JLabel explainLabel;

    protected JPanel explainPanel;

    protected JLabel helpLabel;

    protected JLabel ignoreHelpLabel;

    protected JLabel ignoreLabel;

    protected JPanel ignorePanel;

    protected SynchroDuplicatesUIModel model;

    protected JButton showDuplicatesButton;

    protected SwingTable table;

    protected JPanel tablePanel;

    /**
     * Self-reference used where the build code needs the dialog as a named object, for example
     * when registering it in $objectMap and when packing it.
     */
    protected SynchroDuplicatesUI synchroDuplicatesUI = this;

    /**
     * Button row at the bottom of the dialog, created in $initialize with a one-row GridLayout.
     */
    private JPanel $JPanel0;

    private JScrollPane $JScrollPane0;

    /**
     * Outer layout container placed in the center of the content pane; $completeSetup stacks the
     * explain, table and ignore panels inside it.
     */
    private Table $Table0;

    /**
     * Passes this dialog to ApplicationUIUtil.setParentUI before $initialize, so that work is done
     * before createModel reads the model from the context.
     */
    public SynchroDuplicatesUI(ApplicationUI parentUI) {
        ApplicationUIUtil.setParentUI(this, parentUI);
        $initialize();
    }

    public SynchroDuplicatesUI(Dialog owner) {
        super(owner);
        $initialize();
    }

    /**
     * Attaches the parent context before $initialize, because createModel reads the model from the
     * context during initialization and later context changes do not reach the model field.
     */
    public SynchroDuplicatesUI(JAXXContext parentContext, Dialog owner) {
        super(owner);
        JAXXUtil.initContext(this, parentContext);
        $initialize();
    }

    public SynchroDuplicatesUI(Dialog owner, boolean modal) {
        super(owner, modal);
        $initialize();
    }

    public SynchroDuplicatesUI(JAXXContext parentContext, Dialog owner, boolean modal) {
        super(owner, modal);
        JAXXUtil.initContext(this, parentContext);
        $initialize();
    }

    /**
     * No owner and no parent context, so the model lookup in createModel sees only what the
     * delegate context holds at that moment.
     */
    public SynchroDuplicatesUI() {
        $initialize();
    }

    public SynchroDuplicatesUI(JAXXContext parentContext) {
        JAXXUtil.initContext(this, parentContext);
        $initialize();
    }

    public SynchroDuplicatesUI(Frame owner) {
        super(owner);
        $initialize();
    }

    public SynchroDuplicatesUI(JAXXContext parentContext, Frame owner) {
        super(owner);
        JAXXUtil.initContext(this, parentContext);
        $initialize();
    }

    public SynchroDuplicatesUI(Frame owner, boolean modal) {
        super(owner, modal);
        $initialize();
    }

    public SynchroDuplicatesUI(JAXXContext parentContext, Frame owner, boolean modal) {
        super(owner, modal);
        JAXXUtil.initContext(this, parentContext);
        $initialize();
    }

    public SynchroDuplicatesUI(Frame owner, String title) {
        super(owner, title);
        $initialize();
    }

    public SynchroDuplicatesUI(JAXXContext parentContext, Frame owner, String title) {
        super(owner, title);
        JAXXUtil.initContext(this, parentContext);
        $initialize();
    }

    public SynchroDuplicatesUI(Frame owner, String title, boolean modal) {
        super(owner, title, modal);
        $initialize();
    }

    public SynchroDuplicatesUI(JAXXContext parentContext, Frame owner, String title, boolean modal) {
        super(owner, title, modal);
        JAXXUtil.initContext(this, parentContext);
        $initialize();
    }

    public SynchroDuplicatesUI(Frame owner, String title, boolean modal, GraphicsConfiguration gc) {
        super(owner, title, modal, gc);
        $initialize();
    }

    public SynchroDuplicatesUI(JAXXContext parentContext, Frame owner, String title, boolean modal, GraphicsConfiguration gc) {
        super(owner, title, modal, gc);
        JAXXUtil.initContext(this, parentContext);
        $initialize();
    }

    public SynchroDuplicatesUI(Window owner) {
        super(owner);
        $initialize();
    }

    public SynchroDuplicatesUI(JAXXContext parentContext, Window owner) {
        super(owner);
        JAXXUtil.initContext(this, parentContext);
        $initialize();
    }

    public SynchroDuplicatesUI(Window owner, Dialog.ModalityType modalityType) {
        super(owner, modalityType);
        $initialize();
    }

    public SynchroDuplicatesUI(JAXXContext parentContext, Window owner, Dialog.ModalityType modalityType) {
        super(owner, modalityType);
        JAXXUtil.initContext(this, parentContext);
        $initialize();
    }

    public SynchroDuplicatesUI(Window owner, String title) {
        super(owner, title);
        $initialize();
    }

    public SynchroDuplicatesUI(JAXXContext parentContext, Window owner, String title) {
        super(owner, title);
        JAXXUtil.initContext(this, parentContext);
        $initialize();
    }

    public SynchroDuplicatesUI(Window owner, String title, Dialog.ModalityType modalityType) {
        super(owner, title, modalityType);
        $initialize();
    }

    public SynchroDuplicatesUI(JAXXContext parentContext, Window owner, String title, Dialog.ModalityType modalityType) {
        super(owner, title, modalityType);
        JAXXUtil.initContext(this, parentContext);
        $initialize();
    }

    public SynchroDuplicatesUI(Dialog owner, String title) {
        super(owner, title);
        $initialize();
    }

    public SynchroDuplicatesUI(JAXXContext parentContext, Dialog owner, String title) {
        super(owner, title);
        JAXXUtil.initContext(this, parentContext);
        $initialize();
    }

    public SynchroDuplicatesUI(Window owner, String title, Dialog.ModalityType modalityType, GraphicsConfiguration gc) {
        super(owner, title, modalityType, gc);
        $initialize();
    }

    public SynchroDuplicatesUI(JAXXContext parentContext, Window owner, String title, Dialog.ModalityType modalityType, GraphicsConfiguration gc) {
        super(owner, title, modalityType, gc);
        JAXXUtil.initContext(this, parentContext);
        $initialize();
    }

    public SynchroDuplicatesUI(Dialog owner, String title, boolean modal) {
        super(owner, title, modal);
        $initialize();
    }

    public SynchroDuplicatesUI(JAXXContext parentContext, Dialog owner, String title, boolean modal) {
        super(owner, title, modal);
        JAXXUtil.initContext(this, parentContext);
        $initialize();
    }

    public SynchroDuplicatesUI(Dialog owner, String title, boolean modal, GraphicsConfiguration gc) {
        super(owner, title, modal, gc);
        $initialize();
    }

    public SynchroDuplicatesUI(JAXXContext parentContext, Dialog owner, String title, boolean modal, GraphicsConfiguration gc) {
        super(owner, title, modal, gc);
        JAXXUtil.initContext(this, parentContext);
        $initialize();
    }

    /**
     * Decodes the compressed descriptor on each call; nothing here caches the result.
     */
    public static JAXXObjectDescriptor $getJAXXObjectDescriptor() {
        return JAXXUtil.decodeCompressedJAXXObjectDescriptor("H4sIAAAAAAAAAL1Wz28bRRSeuLUTOy2FpE0LFJq0OfSXxqmqSkhBtCRplEQOVDWVInzpeHdsT9md2c7MJmshEGe48CeUIxIXJG6cEAfOHLgg/gWEOHBFfTO72fXW68SSqybSaj3vve9975vZb/eHv1FZSbT0hEQRliHXzKd458O9vY/bT6ijN6hyJAu0kCj+myqhUgvNuum60uhKq2HK60l5fV34geCUD1SvNlBN6b5HVY9SrdE7+QpHqXozDa9GQSgPUVNSRajP/v2n9K371XclhKIA2M3BKIvHVWWTnGygEnM1moNO+6TuEd4FGpLxLvA9bdbWPaLUR8SnT9GXaLqBKgGRAKbR5fFHthi2Pgo0mld97vSk2AgDjzlEU/VoW6MHHYlZR1KfSiwp7bhtHDKsDoAKdgTXgIyTQuz0gCdV2D1EwM1hyCCwLSsalX3hUk+jRy+7xa7BzfpU2lJ8RqVGN45o9BB+b7S3oG7NZmfl08ufkLZHVzS6kNvAuM7GTGY1LThFo8AjjD8g3Iw3Z7YrStJ37KJJnBvKb5D2cL5dNInnsvxEhDT0Vj5+VvXEQabHWqg1qIjmc7jxar6wps0wKcPzeZqnl3eajhSeZxJAjfM5vCxk0hezTbaYGuEB7Z+GxJWsS29n8tss3DT3qaKXU5BqD/YlP27WYZZ1uZAjaSfhfPX1NHwmDm8NNchSZpbjXVtJ0Qf22iHcod6aCBM1L5nLSiYaHOAOk/5wgkRv544TOA3OnCazgqkWKssQluH8tYbN6SGEYlu68IItGUAb/X9h/o+f//ppc9CLzhWmDlgpeEQgRQCPDTOtz8RGFGrm1XdJsNpCVUU98GHrsxcLiDWTMJCDfm+YcmzK8RZRPYAoT//5y68Lj38/gUqbqOYJ4m4Sk7+NqronQQXhuVFw955ldOpgBq6vG27mSDFtjtSl5Bk+9IbUExS2GRGIcrFAlJRZu/rbf/PNH+8dCjMFRN8cmZ6JU/4UVRj3GKfWphMHLrTl2UDR0BWZ0xZ5Lyo23yDxoFV7vVskRaUtpGus7frna/Yu1rCPHUkB5L4f6H4cuHrnpv2/9kUUGrh1O6+5u49esKwx+p7UNIJ3zdLoHfCpUqRLj2pmn7fxm707upkxvKJOhU44RsfpfaaYta1yh3iqcIoBs3wpMxiLK+qTed8rPA+Dnnpc2xOwo+zWe3yXU19w5sA3VDKlI3xYwQy+QKTGfhqvASkm+LZ5uaOZfeIxF8ilIp0tKi9imTfXiXnGVj6KZyUOj2IZRwuP++ArYpw99EgfcjV67X2QhSy2GXfhtfjBEPaUudaORTTLX5vLN8UICxMjLE2McGNihFtjKFuDk9blPnxP7h2BdHssLs+OQLgzjiEwJ/4emIjF98eweA5mNLVaRQ0AAA==");
    }

    /**
     * Applies the binding only when all components exist and the id is registered, then always
     * calls processDataBinding, which checks the same two conditions again and also the re-entry
     * guard.
     */
    public void applyDataBinding(String id) {
        if (allComponentsCreated && $bindings.containsKey(id)) {
            getDataBinding(id).applyDataBinding();
        }
        processDataBinding(id);
    }

    /**
     * Component declares this method protected; overriding it as public lets code outside the
     * class hierarchy fire property changes on this dialog.
     */
    @Override
    public void firePropertyChange(String propertyName, Object oldValue, Object newValue) {
        super.firePropertyChange(propertyName, oldValue, newValue);
    }

    /**
     * Returns the live map and not a copy, so changes made by a caller are also seen by
     * getObjectById.
     */
    public Map<String, Object> get$objectMap() {
        return $objectMap;

    }

    public JAXXBinding getDataBinding(String id) {
        return $bindings.get(id);
    }

    /**
     * The array follows the key order of the TreeMap, so bindings come out sorted by id and not in
     * registration order.
     */
    public JAXXBinding[] getDataBindings() {
        return $bindings.values().toArray(new JAXXBinding[$bindings.size()]);
    }

    public Object getObjectById(String id) {
        return $objectMap.get(id);
    }

    /**
     * The id is recorded as active while its binding runs, so a nested non-forced call for the
     * same id is skipped. With force set, the id is added a second time. For example, the outer
     * call makes the list [x], a forced inner call makes it [x, x], the inner finally removes one
     * entry and the outer finally removes the last. The finally block clears the entry even when
     * the binding throws, so a failure does not block later calls.
     */
    public void processDataBinding(String id, boolean force) {
        if (force || !$activeBindings.contains(id)) {
            $activeBindings.add(id);
            try {
                if (allComponentsCreated && $bindings.containsKey(id)) {
                    getDataBinding(id).processDataBinding();
                }
            } finally {
                $activeBindings.remove(id);
            }
        }
    }

    public void processDataBinding(String id) {
        processDataBinding(id, false);
    }

    /**
     * A second binding registered with the same id replaces the first one in the map.
     */
    public void registerDataBinding(JAXXBinding dataBinding) {
        $bindings.put(dataBinding.getId(), dataBinding);
    }

    /**
     * Tells the binding to remove itself but leaves it registered in $bindings, so
     * applyDataBinding can still find it by id later.
     */
    public void removeDataBinding(String id) {
        if (allComponentsCreated && $bindings.containsKey(id)) {
            getDataBinding(id).removeDataBinding();
        }
    }

    /**
     * The single-argument context methods all pass a null name, so they read or write the unnamed
     * value for the given type.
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
        // Walks up from this dialog through its containers to the first one of the requested
        // class.
        return SwingUtil.getParentContainer(this, klass);
    }

    @Override
    public <O extends Container> O getParentContainer(Object o, Class<O> klass) {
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
    public <T> void setContextValue(T o) {
        delegateContext.setContextValue(o, null);
    }

    @Override
    public <T> void setContextValue(T o, String name) {
        delegateContext.setContextValue(o, name);
    }

    /**
     * Objects of this UI, by id.
     */
    protected Map<String, Object> $objectMap = new HashMap<>();

    /**
     * Binding sources and previous values, keyed as the binding code needs; nothing in this class
     * reads or writes these maps.
     */
    protected Map<String, Object> $bindingSources = new HashMap<>();

    /**
     * Registered data bindings, by id.
     */
    protected final Map<String, jaxx.runtime.JAXXBinding> $bindings = new TreeMap<>();

    /**
     * Ids of the bindings being processed.
     */
    protected List<Object> $activeBindings = new ArrayList<>();

    protected Map<?, ?> $previousValues = new HashMap<>();

    /**
     * Delegate context used to store {@link #getContextValue(Class)}
     * and {@link #setContextValue(Object)} properties.
     *
     */
    protected final JAXXContext delegateContext = new DefaultJAXXContext();

    /**
     * Set once all components have been created.
     */
    private boolean allComponentsCreated;

    /**
     * The cancel button finds this method by the string name given in createCancelBouton, so
     * renaming it means changing that string too; otherwise the compiler will not catch the broken
     * link.
     */
    public void doActionPerformed__on__cancelBouton(ActionEvent event) {
        if (log.isDebugEnabled()) {
            log.debug(event);
        }
        handler.cancel();
    }

    /**
     * Bound by name in createConfirmBouton. The button is labelled with the import key, and the
     * click only calls handler.confirm.
     */
    public void doActionPerformed__on__confirmBouton(ActionEvent event) {
        if (log.isDebugEnabled()) {
            log.debug(event);
        }
        handler.confirm();
    }

    /**
     * Bound by name in createShowDuplicatesButton; what the duplicates view shows is decided by
     * the handler.
     */
    public void doActionPerformed__on__showDuplicatesButton(ActionEvent event) {
        if (log.isDebugEnabled()) {
            log.debug(event);
        }
        handler.showDuplicates();
    }

    @Override
    public ReefDbHelpBroker getBroker() {
        return broker;
    }

    public JButton getCancelBouton() {
        return this.cancelBouton;
    }

    public JLabel getChangesLabel() {
        return this.changesLabel;
    }

    public JButton getConfirmBouton() {
        return this.confirmBouton;
    }

    public JLabel getExplainLabel() {
        return this.explainLabel;
    }

    public JPanel getExplainPanel() {
        return this.explainPanel;
    }

    @Override
    public SynchroDuplicatesUIHandler getHandler() {
        return this.handler;
    }

    public JLabel getHelpLabel() {
        return this.helpLabel;
    }

    public JLabel getIgnoreHelpLabel() {
        return this.ignoreHelpLabel;
    }

    public JLabel getIgnoreLabel() {
        return this.ignoreLabel;
    }

    public JPanel getIgnorePanel() {
        return this.ignorePanel;
    }

    @Override
    public SynchroDuplicatesUIModel getModel() {
        return this.model;
    }

    public JButton getShowDuplicatesButton() {
        return this.showDuplicatesButton;
    }

    public SwingTable getTable() {
        return this.table;
    }

    public JPanel getTablePanel() {
        return this.tablePanel;
    }

    /**
     * Installs help on the given component with the broker passed in, which need not be this
     * dialog's own broker.
     */
    @Override
    public void registerHelpId(ReefDbHelpBroker broker, Component tab, String helpId) {
        broker.installUI(tab, helpId);
    }

    /**
     * Uses the broker built in createBroker, with this dialog as the component that help is shown
     * for; it must not be called before $initialize has created the broker.
     */
    public void showHelp(String helpId) {
        getBroker().showHelp(this, helpId);
    }

    protected JPanel get$JPanel0() {
        return $JPanel0;
    }

    protected JScrollPane get$JScrollPane0() {
        return $JScrollPane0;
    }

    protected Table get$Table0() {
        return $Table0;
    }

    /**
     * Every addChildrenTo method returns early until allComponentsCreated is set, so children
     * cannot be added before all components exist. $completeSetup sets the flag first for this
     * reason.
     */
    protected void addChildrenToExplainPanel() {
        if (!allComponentsCreated) {
            return;
        }
        explainPanel.add(explainLabel);
        explainPanel.add(changesLabel);
        explainPanel.add(showDuplicatesButton);
    }

    protected void addChildrenToIgnorePanel() {
        if (!allComponentsCreated) {
            return;
        }
        ignorePanel.add(ignoreLabel);
        ignorePanel.add(ignoreHelpLabel);
    }

    /**
     * Both calls go to the content pane, which $initialize gives a BorderLayout. Without a
     * constraint $Table0 goes to the center, and "Last" is the PAGE_END position, so the button
     * row sits at the bottom.
     */
    protected void addChildrenToSynchroDuplicatesUI() {
        if (!allComponentsCreated) {
            return;
        }
        add($Table0);
        add($JPanel0, "Last");
    }

    protected void addChildrenToTablePanel() {
        if (!allComponentsCreated) {
            return;
        }
        // The scroll pane fills the center of the table panel's BorderLayout, and "Last" puts the
        // help label below it.
        tablePanel.add($JScrollPane0);
        tablePanel.add(helpLabel, "Last");
    }

    protected void createBroker() {
        // The broker is built from a fixed help key and registered under "broker"; getBroker and
        // showHelp depend on it.
        $objectMap.put("broker", broker = new ReefDbHelpBroker("reefdb.home.help"));
    }

    protected void createCancelBouton() {
        $objectMap.put("cancelBouton", cancelBouton = new JButton());
        cancelBouton.setName("cancelBouton");
        cancelBouton.setText(I18n.t("reefdb.common.cancel", new Object[0]));
        // The listener is looked up from the interface, its method name, this dialog and a target
        // method name given as a string.
        cancelBouton.addActionListener((ActionListener) JAXXUtil.getEventListener(ActionListener.class, "actionPerformed", this, "doActionPerformed__on__cancelBouton"));
    }

    /**
     * Gets no text in this class; changesLabel, ignoreLabel and ignoreHelpLabel are only named
     * here.
     */
    protected void createChangesLabel() {
        $objectMap.put("changesLabel", changesLabel = new JLabel());
        changesLabel.setName("changesLabel");
    }

    protected void createConfirmBouton() {
        $objectMap.put("confirmBouton", confirmBouton = new JButton());
        confirmBouton.setName("confirmBouton");
        confirmBouton.setText(I18n.t("reefdb.common.import", new Object[0]));
        confirmBouton.addActionListener((ActionListener) JAXXUtil.getEventListener(ActionListener.class, "actionPerformed", this, "doActionPerformed__on__confirmBouton"));
    }

    protected void createExplainLabel() {
        $objectMap.put("explainLabel", explainLabel = new JLabel());
        explainLabel.setName("explainLabel");
        explainLabel.setText(I18n.t("reefdb.synchro.duplicates.message", new Object[0]));
    }

    protected void createExplainPanel() {
        $objectMap.put("explainPanel", explainPanel = new JPanel());
        explainPanel.setName("explainPanel");
        // PAGE_AXIS stacks the message, the changes label and the show button vertically, in the
        // order they are added.
        explainPanel.setLayout(new BoxLayout(explainPanel, javax.swing.BoxLayout.PAGE_AXIS));
    }

    /**
     * <p>createHandler.</p>
     *
     * @return a {@link SynchroDuplicatesUIHandler} object.
     */
    protected SynchroDuplicatesUIHandler createHandler() {
        // Runs from the handler field's initializer, so it is called before any constructor body
        // and before $initialize; an override that reads subclass fields would see them still
        // unset.
        return new SynchroDuplicatesUIHandler();
    }

    protected void createHelpLabel() {
        $objectMap.put("helpLabel", helpLabel = new JLabel());
        helpLabel.setName("helpLabel");
        helpLabel.setText(I18n.t("reefdb.synchro.duplicates.help", new Object[0]));
    }

    protected void createIgnoreHelpLabel() {
        $objectMap.put("ignoreHelpLabel", ignoreHelpLabel = new JLabel());
        ignoreHelpLabel.setName("ignoreHelpLabel");
    }

    protected void createIgnoreLabel() {
        $objectMap.put("ignoreLabel", ignoreLabel = new JLabel());
        ignoreLabel.setName("ignoreLabel");
    }

    protected void createIgnorePanel() {
        $objectMap.put("ignorePanel", ignorePanel = new JPanel());
        ignorePanel.setName("ignorePanel");
        ignorePanel.setLayout(new BoxLayout(ignorePanel, javax.swing.BoxLayout.PAGE_AXIS));
    }

    protected void createModel() {
        // The model is read from the context once, during $initialize. If the context gets a
        // different model later, this field and the "model" entry keep the old object.
        $objectMap.put("model", model = getContextValue(SynchroDuplicatesUIModel.class));
    }

    protected void createShowDuplicatesButton() {
        $objectMap.put("showDuplicatesButton", showDuplicatesButton = new JButton());
        showDuplicatesButton.setName("showDuplicatesButton");
        showDuplicatesButton.setText(I18n.t("reefdb.synchro.duplicates.show", new Object[0]));
        showDuplicatesButton.addActionListener((ActionListener) JAXXUtil.getEventListener(ActionListener.class, "actionPerformed", this, "doActionPerformed__on__showDuplicatesButton"));
    }

    protected void createTable() {
        $objectMap.put("table", table = new SwingTable());
        table.setName("table");
    }

    protected void createTablePanel() {
        $objectMap.put("tablePanel", tablePanel = new JPanel());
        tablePanel.setName("tablePanel");
        tablePanel.setLayout(new BorderLayout());
        // The table area starts hidden, and nothing in this class makes it visible again.
        tablePanel.setVisible(false);
    }

    /**
     * Setting the flag first lets the addChildrenTo methods, which return early while it is false,
     * actually add their children.
     */
    private void $completeSetup() {
        allComponentsCreated = true;
        if (log.isDebugEnabled()) {
            log.debug(this);
        }
        addChildrenToSynchroDuplicatesUI();
        // All three panels share column 0 and take rows 0, 1 and 2 with weightx 1.0, fill BOTH and
        // 3-pixel insets. Only the table panel has weighty 1.0. For example, if the dialog grows
        // by 100 pixels in height, the whole 100 goes to row 1 and the explain and ignore rows
        // keep their preferred heights.
        $Table0.add(explainPanel, new GridBagConstraints(0, 0, 1, 1, 1.0, 0.0, java.awt.GridBagConstraints.CENTER, java.awt.GridBagConstraints.BOTH, new Insets(3, 3, 3, 3), 0, 0));
        $Table0.add(tablePanel, new GridBagConstraints(0, 1, 1, 1, 1.0, 1.0, java.awt.GridBagConstraints.CENTER, java.awt.GridBagConstraints.BOTH, new Insets(3, 3, 3, 3), 0, 0));
        $Table0.add(ignorePanel, new GridBagConstraints(0, 2, 1, 1, 1.0, 0.0, java.awt.GridBagConstraints.CENTER, java.awt.GridBagConstraints.BOTH, new Insets(3, 3, 3, 3), 0, 0));
        addChildrenToExplainPanel();
        addChildrenToTablePanel();
        // Adds the table to the scroll pane's viewport so that it scrolls inside the table panel.
        $JScrollPane0.getViewport().add(table);
        addChildrenToIgnorePanel();
        // The one-row GridLayout sets cancel and confirm side by side in equal cells, cancel
        // first.
        $JPanel0.add(cancelBouton);
        $JPanel0.add(confirmBouton);
        cancelBouton.setAlignmentX(0.5f);
        confirmBouton.setAlignmentX(0.5f);
        explainPanel.setBorder(BorderFactory.createEmptyBorder(5, 5, 5, 5));
        ignorePanel.setBorder(BorderFactory.createEmptyBorder(5, 5, 5, 5));
        // Each mnemonic is the first character of a translated mnemonic key, with 'Z' passed as
        // the fallback.
        cancelBouton.setMnemonic(SwingUtil.getFirstCharAt(I18n.t("reefdb.common.cancel.mnemonic", new Object[0]), 'Z'));
        cancelBouton.setIcon(SwingUtil.createActionIcon("cancel"));
        confirmBouton.setMnemonic(SwingUtil.getFirstCharAt(I18n.t("reefdb.common.import.mnemonic", new Object[0]), 'Z'));
        confirmBouton.setIcon(SwingUtil.createActionIcon("validate"));
        // Packs last, after every component, border and icon is in place, so the dialog is sized
        // to the preferred sizes of the finished tree.
        synchroDuplicatesUI.pack();
    }

    /**
     * The flag check makes a second call a no-op, so the components are never built twice for one
     * dialog.
     */
    private void $initialize() {
        if (allComponentsCreated) {
            return;
        }
        if (log.isDebugEnabled()) {
            log.debug(this);
        }
        // init components
        handler.beforeInit(this);
        // The dialog itself is registered under its own id before the other components.
        $objectMap.put("synchroDuplicatesUI", synchroDuplicatesUI);
        // The model and the broker are created before any component, so later steps and the
        // handler's afterInit can use them.
        createModel();
        createBroker();
        // Parents are created before their children, for example $Table0 before the panels and the
        // scroll pane before the table, though they are only linked later in $completeSetup.
        $objectMap.put("$Table0", $Table0 = new Table());
        $Table0.setName("$Table0");
        createExplainPanel();
        createExplainLabel();
        createChangesLabel();
        createShowDuplicatesButton();
        createTablePanel();
        $objectMap.put("$JScrollPane0", $JScrollPane0 = new JScrollPane());
        $JScrollPane0.setName("$JScrollPane0");
        createTable();
        createHelpLabel();
        createIgnorePanel();
        createIgnoreLabel();
        createIgnoreHelpLabel();
        $objectMap.put("$JPanel0", $JPanel0 = new JPanel());
        $JPanel0.setName("$JPanel0");
        // Rows 1 and columns 0 mean one row with as many columns as there are buttons.
        $JPanel0.setLayout(new GridLayout(1, 0));
        createCancelBouton();
        createConfirmBouton();
        setName("synchroDuplicatesUI");
        // The content pane gets its BorderLayout before $completeSetup adds children with the
        // "Last" constraint, which needs a BorderLayout to work.
        synchroDuplicatesUI.getContentPane().setLayout(new BorderLayout());
        setTitle(I18n.t("reefdb.synchro.duplicates.title", new Object[0]));
        $completeSetup();
        // Runs only after the full tree is built and packed, so the handler can use every
        // component and the model here.
        handler.afterInit(this);
    }
}
