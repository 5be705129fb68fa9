/* Stand-in for the remote synchronization server (its data file), written from the program's synchronization client. */
package fr.lorlerex.reefdb.synchro.server;

import fr.lorlerex.reefdb.dto.ReefDbBean;
import fr.lorlerex.reefdb.dto.SynchronizationStatusDTO;
import fr.lorlerex.reefdb.dto.configuration.programStrategy.ProgramDTO;
import fr.lorlerex.reefdb.dto.data.survey.SurveyDTO;
import fr.lorlerex.reefdb.dto.referential.PersonDTO;

import java.beans.IntrospectionException;
import java.beans.Introspector;
import java.beans.PropertyDescriptor;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.UncheckedIOException;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.IdentityHashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.stream.Collectors;

/**
 * The data of the synchronization server stand-in: the beans of each DTO type (national
 * referentials, programs, shared surveys), by the type's name, kept in one data file. A new data
 * file is filled with a small data set ({@link SynchroServerDataSet}). The server's ids are
 * negative, so that they never meet the ids a program's local store gives (positive).
 */
public class SynchroServerData {

    private final File file;

    private LinkedHashMap<String, ArrayList<ReefDbBean>> tables = new LinkedHashMap<>();

    private int lastId;

    /** Opens the data file, or creates it with the data set when there is none. */
    @SuppressWarnings("unchecked")
    public SynchroServerData(File file) {
        this.file = file;
        if (file.exists()) {
            try (ObjectInputStream in = new ObjectInputStream(new FileInputStream(file))) {
                tables = (LinkedHashMap<String, ArrayList<ReefDbBean>>) in.readObject();
                lastId = in.readInt();
            } catch (IOException | ClassNotFoundException e) {
                throw new IllegalStateException("Could not read the data file " + file, e);
            }
        } else {
            SynchroServerDataSet.fill(this);
            write();
        }
    }

    public File getFile() {
        return file;
    }

    /** A new (negative) id. */
    public synchronized int newId() {
        return --lastId;
    }

    /** Adds the bean to its type's beans (in place of the one of the same id), giving it an id when it has none. */
    public synchronized <T extends ReefDbBean> T put(Class<T> type, T bean) {
        if (bean.getId() == null) {
            bean.setId(newId());
        }
        List<ReefDbBean> table = tables.computeIfAbsent(type.getName(), name -> new ArrayList<>());
        table.removeIf(stored -> stored.getId().equals(bean.getId()));
        table.add(bean);
        return bean;
    }

    @SuppressWarnings("unchecked")
    public synchronized <T extends ReefDbBean> List<T> getAll(Class<T> type) {
        return new ArrayList<>((List<T>) tables.getOrDefault(type.getName(), new ArrayList<>()));
    }

    /** The names of the types of the stored beans, in the order they were first stored. */
    public synchronized List<String> getTableNames() {
        return new ArrayList<>(tables.keySet());
    }

    /** The stored beans of the type of the given name. */
    public synchronized List<ReefDbBean> getTable(String name) {
        return new ArrayList<>(tables.getOrDefault(name, new ArrayList<>()));
    }

    /** The programs the user of the given login records or manages. */
    public List<ProgramDTO> getPrograms(String login) {
        return getAll(ProgramDTO.class).stream()
                .filter(program -> hasLogin(program.getRecorderPersons(), login) || hasLogin(program.getManagerPersons(), login))
                .collect(Collectors.toList());
    }

    private static boolean hasLogin(List<PersonDTO> persons, String login) {
        return persons != null && persons.stream().anyMatch(person -> person.getIntranetLogin() != null && person.getIntranetLogin().equalsIgnoreCase(login));
    }

    /** Writes the data file (through a temporary file). */
    public synchronized void write() {
        try {
            File parent = file.getAbsoluteFile().getParentFile();
            Files.createDirectories(parent.toPath());
            File temp = new File(parent, file.getName() + ".tmp");
            try (ObjectOutputStream out = new ObjectOutputStream(new FileOutputStream(temp))) {
                out.writeObject(tables);
                out.writeInt(lastId);
            }
            Files.move(temp.toPath(), file.toPath(), StandardCopyOption.REPLACE_EXISTING);
        } catch (IOException e) {
            throw new UncheckedIOException("Could not write the data file " + file, e);
        }
    }

    /** The object in serialized form, written while no other change is made to the data. */
    public synchronized byte[] serialize(Object object) throws IOException {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        try (ObjectOutputStream out = new ObjectOutputStream(bytes)) {
            out.writeObject(object);
        }
        return bytes.toByteArray();
    }

    /**
     * Stores the surveys a program sends. What they refer to that the server has (same type and
     * id) becomes the server's bean; the other beans of their data (the surveys themselves,
     * their operations...) that have a program's id get a server id. The surveys become shared.
     *
     * @return the server id given to each program's id
     */
    public synchronized HashMap<Integer, Integer> receiveSurveys(List<SurveyDTO> surveys, SynchronizationStatusDTO synchronizedStatus) {
        HashMap<Integer, Integer> ids = new HashMap<>();
        Set<Object> visited = Collections.newSetFromMap(new IdentityHashMap<>());
        for (SurveyDTO survey : surveys) {
            link(survey, ids, visited);
            giveServerId(survey, ids);
            survey.setSynchronizationStatus(synchronizedStatus);
            put(SurveyDTO.class, survey);
        }
        write();
        return ids;
    }

    private void giveServerId(ReefDbBean bean, Map<Integer, Integer> ids) {
        if (bean.getId() != null && bean.getId() > 0) {
            int id = newId();
            ids.put(bean.getId(), id);
            bean.setId(id);
        }
    }

    /** Puts the server's beans in place of those the bean refers to, and gives server ids to the others. */
    @SuppressWarnings({"unchecked", "rawtypes"})
    private void link(ReefDbBean bean, Map<Integer, Integer> ids, Set<Object> visited) {
        if (!visited.add(bean)) {
            return;
        }
        for (PropertyDescriptor property : properties(bean)) {
            Object value = read(bean, property);
            if (value instanceof ReefDbBean) {
                write(bean, property, linked((ReefDbBean) value, ids, visited));
            } else if (value instanceof List) {
                List list = new ArrayList((List) value);
                for (int i = 0; i < list.size(); i++) {
                    if (list.get(i) instanceof ReefDbBean) {
                        list.set(i, linked((ReefDbBean) list.get(i), ids, visited));
                    }
                }
                write(bean, property, list);
            }
        }
    }

    private ReefDbBean linked(ReefDbBean value, Map<Integer, Integer> ids, Set<Object> visited) {
        ReefDbBean known = value.getId() == null ? null : find(value);
        if (known != null) {
            return known;
        }
        link(value, ids, visited);
        giveServerId(value, ids);
        return value;
    }

    /** The server's bean of the same type and id, or null. */
    private ReefDbBean find(ReefDbBean value) {
        for (Map.Entry<String, ArrayList<ReefDbBean>> table : tables.entrySet()) {
            for (ReefDbBean stored : table.getValue()) {
                if (stored.getId().equals(value.getId()) && type(table.getKey()).isInstance(value)) {
                    return stored;
                }
            }
        }
        return null;
    }

    static Class<?> type(String name) {
        try {
            return Class.forName(name);
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    /** The text of a bean in a change set: its label or code and name; a survey's program, location and date. */
    public static String label(ReefDbBean bean) {
        if (bean instanceof SurveyDTO) {
            SurveyDTO survey = (SurveyDTO) bean;
            return join(survey.getProgram() == null ? null : survey.getProgram().getCode(), label(survey.getLocation()),
                    survey.getDate() == null ? null : survey.getDate().toString(), survey.getName());
        }
        if (bean == null) {
            return null;
        }
        Object key = readNamed(bean, "label");
        return join(key != null ? key : readNamed(bean, "code"), readNamed(bean, "name"));
    }

    private static String join(Object... parts) {
        List<String> texts = new ArrayList<>();
        for (Object part : parts) {
            if (part != null && !part.toString().isEmpty()) {
                texts.add(part.toString());
            }
        }
        return String.join(" - ", texts);
    }

    private static Object readNamed(Object bean, String name) {
        return properties(bean).stream().filter(property -> property.getName().equals(name)).findFirst()
                .map(property -> read(bean, property)).orElse(null);
    }

    private static List<PropertyDescriptor> properties(Object bean) {
        try {
            List<PropertyDescriptor> properties = new ArrayList<>();
            for (PropertyDescriptor property : Introspector.getBeanInfo(bean.getClass()).getPropertyDescriptors()) {
                if (property.getReadMethod() != null && property.getWriteMethod() != null) {
                    properties.add(property);
                }
            }
            return properties;
        } catch (IntrospectionException e) {
            throw new IllegalStateException(e);
        }
    }

    private static Object read(Object bean, PropertyDescriptor property) {
        try {
            return property.getReadMethod().invoke(bean);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    private static void write(Object bean, PropertyDescriptor property, Object value) {
        try {
            property.getWriteMethod().invoke(bean, value);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }
}
