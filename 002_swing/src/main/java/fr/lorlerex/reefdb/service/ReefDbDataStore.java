package fr.lorlerex.reefdb.service;

import fr.lorlerex.reefdb.dto.ReefDbBean;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.ObjectInputFilter;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.UncheckedIOException;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * The program's local store: the DTO beans of each type, kept in memory by the services and
 * written, all together, to one file of the data folder. Beans that refer to one another still
 * do after a reload.
 */
public class ReefDbDataStore {

    public static final String FILE_NAME = "reefdb-data.ser";

    /** The classes that serialized beans are made of: a stream holding any other class is refused. */
    public static final ObjectInputFilter BEAN_CLASSES = ObjectInputFilter.Config.createFilter("fr.lorlerex.**;java.lang.*;java.util.*;java.time.*;!*");

    private final File file;

    /** The beans of each DTO type, by the type's name. */
    private HashMap<String, ArrayList<ReefDbBean>> tables = new HashMap<>();

    private int lastId;

    /** Opens the store of the given data folder, loading its file when there is one. */
    @SuppressWarnings("unchecked")
    public ReefDbDataStore(File dataDirectory) {
        this.file = new File(dataDirectory, FILE_NAME);
        if (file.exists()) {
            try (ObjectInputStream in = new ObjectInputStream(new FileInputStream(file))) {
                tables = (HashMap<String, ArrayList<ReefDbBean>>) in.readObject();
                lastId = in.readInt();
            } catch (IOException | ClassNotFoundException e) {
                throw new IllegalStateException("Could not read the data file " + file, e);
            }
        }
    }

    public File getFile() {
        return file;
    }

    /** The stored beans of the given type (a copy of the list, not of the beans). */
    @SuppressWarnings("unchecked")
    public synchronized <T extends ReefDbBean> List<T> getAll(Class<T> type) {
        return new ArrayList<>((List<T>) table(type));
    }

    /** Every stored bean, of every type. */
    public synchronized List<ReefDbBean> getAllBeans() {
        List<ReefDbBean> beans = new ArrayList<>();
        tables.values().forEach(beans::addAll);
        return beans;
    }

    /** The stored bean of the given type and id, or null. */
    public synchronized <T extends ReefDbBean> T get(Class<T> type, Integer id) {
        for (ReefDbBean bean : table(type)) {
            if (bean.getId().equals(id)) {
                return type.cast(bean);
            }
        }
        return null;
    }

    /**
     * Adds the bean to its type's beans, giving it a new id, unless it is stored already; a bean
     * of the id of a stored one takes its place.
     */
    public synchronized <T extends ReefDbBean> T put(Class<T> type, T bean) {
        if (bean.getId() == null) {
            bean.setId(newId());
        }
        List<ReefDbBean> table = table(type);
        if (!table.contains(bean)) {
            int index = table.indexOf(get(type, bean.getId()));
            if (index < 0) {
                table.add(bean);
            } else {
                table.set(index, bean);
            }
        }
        return bean;
    }

    /** A new id, unique among all the stored beans. */
    public synchronized int newId() {
        return ++lastId;
    }

    public synchronized void remove(Class<? extends ReefDbBean> type, ReefDbBean bean) {
        table(type).removeIf(stored -> stored.getId().equals(bean.getId()));
    }

    /** Writes every stored bean to the data file (through a temporary file). */
    public synchronized void write() {
        try {
            Files.createDirectories(file.getParentFile().toPath());
            File temp = new File(file.getPath() + ".tmp");
            try (ObjectOutputStream out = new ObjectOutputStream(new FileOutputStream(temp))) {
                out.writeObject(tables);
                out.writeInt(lastId);
            }
            Files.move(temp.toPath(), file.toPath(), StandardCopyOption.REPLACE_EXISTING);
        } catch (IOException e) {
            throw new UncheckedIOException("Could not write the data file " + file, e);
        }
    }

    private List<ReefDbBean> table(Class<? extends ReefDbBean> type) {
        return tables.computeIfAbsent(type.getName(), name -> new ArrayList<>());
    }
}
