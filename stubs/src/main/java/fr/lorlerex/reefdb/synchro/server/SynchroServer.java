/* Stand-in for the remote synchronization server, written from the program's synchronization client. */
package fr.lorlerex.reefdb.synchro.server;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import fr.lorlerex.reefdb.dto.ReefDbBean;
import fr.lorlerex.reefdb.dto.ReefDbBeanFactory;
import fr.lorlerex.reefdb.dto.configuration.programStrategy.ProgramDTO;
import fr.lorlerex.reefdb.dto.data.survey.SurveyDTO;
import fr.lorlerex.reefdb.dto.system.synchronization.SynchroChangesDTO;
import fr.lorlerex.reefdb.dto.system.synchronization.SynchroRowDTO;
import fr.lorlerex.reefdb.dto.system.synchronization.SynchroTableDTO;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.OutputStream;
import java.io.StringWriter;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Properties;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.stream.Collectors;

/**
 * A small HTTP server on this machine standing in for the remote synchronization server. It
 * keeps its data in one file ({@link SynchroServerData}) and answers the program's client:
 * <ul>
 * <li>{@code GET /programs?user=L}: the programs the user of login L may use;</li>
 * <li>{@code POST /import?user=L&programs=A,B&startDate=D&endDate=D}: starts preparing the change
 * set of the chosen programs (the national referentials, the programs, their surveys between the
 * dates, when given); answers the job's id;</li>
 * <li>{@code GET /job?id=J}: the job's status, progress and message (properties text);</li>
 * <li>{@code POST /job/stop?id=J}: stops the running job;</li>
 * <li>{@code GET /job/changes?id=J}, {@code GET /job/data?id=J}: the change set and its beans;</li>
 * <li>{@code POST /export?user=L}: stores the surveys sent; answers the server ids given.</li>
 * </ul>
 * Beans and lists travel as Java serialization.
 */
public class SynchroServer {

    public static final String STATUS_RUNNING = "RUNNING";

    public static final String STATUS_STOPPED = "STOPPED";

    public static final String STATUS_SUCCESS = "SUCCESS";

    public static final String STATUS_FAILED = "FAILED";

    private final SynchroServerData data;

    private final HttpServer server;

    private final ExecutorService executor = Executors.newCachedThreadPool();

    private final Map<String, Job> jobs = new ConcurrentHashMap<>();

    private final AtomicInteger lastJobId = new AtomicInteger();

    /** Time each table of a change set takes to prepare (to watch the progress). */
    private volatile long stepDelay;

    /** Starts the server on the given port of this machine, over the given data file. */
    public SynchroServer(int port, File dataFile) throws IOException {
        this.data = new SynchroServerData(dataFile);
        this.server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/programs", exchange -> answer(exchange, () ->
                serialize(new ArrayList<>(data.getPrograms(parameters(exchange).get("user"))))));
        server.createContext("/import", exchange -> answer(exchange, () -> startJob(parameters(exchange)).getBytes(StandardCharsets.UTF_8)));
        server.createContext("/job", exchange -> answer(exchange, () -> job(exchange).state()));
        server.createContext("/job/stop", exchange -> answer(exchange, () -> {
            job(exchange).stopped = true;
            return new byte[0];
        }));
        server.createContext("/job/changes", exchange -> answer(exchange, () -> serialize(finished(job(exchange)).changes)));
        server.createContext("/job/data", exchange -> answer(exchange, () -> serialize(finished(job(exchange)).beans)));
        server.createContext("/export", exchange -> answer(exchange, () -> serialize(receive(exchange))));
        server.setExecutor(executor);
        server.start();
    }

    /** Arguments: the port (8090 when none) and the data file ({@code synchro-server-data.ser}), then a delay in ms per table. */
    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8090;
        File file = new File(args.length > 1 ? args[1] : "synchro-server-data.ser");
        SynchroServer server = new SynchroServer(port, file);
        if (args.length > 2) {
            server.setStepDelay(Long.parseLong(args[2]));
        }
        System.out.println("Synchronization server stand-in on http://localhost:" + port + ", data file " + file.getAbsolutePath());
    }

    public SynchroServerData getData() {
        return data;
    }

    public void setStepDelay(long stepDelay) {
        this.stepDelay = stepDelay;
    }

    public void stop() {
        server.stop(0);
        executor.shutdownNow();
    }

    private interface Answer {
        byte[] get() throws Exception;
    }

    private static void answer(HttpExchange exchange, Answer answer) throws IOException {
        byte[] body;
        int code = 200;
        try {
            body = answer.get();
        } catch (Exception e) {
            code = e instanceof IllegalArgumentException ? 404 : e instanceof IllegalStateException ? 409 : 500;
            body = String.valueOf(e.getMessage()).getBytes(StandardCharsets.UTF_8);
        }
        exchange.sendResponseHeaders(code, body.length == 0 ? -1 : body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    private static Map<String, String> parameters(HttpExchange exchange) {
        Map<String, String> parameters = new HashMap<>();
        String query = exchange.getRequestURI().getRawQuery();
        if (query != null) {
            for (String pair : query.split("&")) {
                int equals = pair.indexOf('=');
                if (equals > 0) {
                    parameters.put(pair.substring(0, equals), URLDecoder.decode(pair.substring(equals + 1), StandardCharsets.UTF_8));
                }
            }
        }
        return parameters;
    }

    private byte[] serialize(Object object) throws IOException {
        return data.serialize(object);
    }

    private Job job(HttpExchange exchange) {
        Job job = jobs.get(parameters(exchange).get("id"));
        if (job == null) {
            throw new IllegalArgumentException("No job " + parameters(exchange).get("id"));
        }
        return job;
    }

    private static Job finished(Job job) {
        if (!STATUS_SUCCESS.equals(job.status)) {
            throw new IllegalStateException("The job is " + job.status);
        }
        return job;
    }

    private String startJob(Map<String, String> parameters) {
        String programs = parameters.getOrDefault("programs", "");
        Job job = new Job(String.valueOf(lastJobId.incrementAndGet()), parameters.get("user"),
                programs.isEmpty() ? new ArrayList<>() : Arrays.asList(programs.split(",")),
                date(parameters.get("startDate")), date(parameters.get("endDate")));
        jobs.put(job.id, job);
        executor.execute(job);
        return job.id;
    }

    private static LocalDate date(String text) {
        return text == null || text.isEmpty() ? null : LocalDate.parse(text);
    }

    @SuppressWarnings("unchecked")
    private HashMap<Integer, Integer> receive(HttpExchange exchange) throws IOException, ClassNotFoundException {
        List<SurveyDTO> surveys;
        try (ObjectInputStream in = new ObjectInputStream(new ByteArrayInputStream(exchange.getRequestBody().readAllBytes()))) {
            surveys = (List<SurveyDTO>) in.readObject();
        }
        return data.receiveSurveys(surveys, SynchroServerDataSet.synchronizedStatus());
    }

    /** The preparation of a change set: one step a table of the server's data. */
    private class Job implements Runnable {

        private final String id;

        private final String user;

        private final List<String> programCodes;

        private final LocalDate startDate;

        private final LocalDate endDate;

        private volatile String status = STATUS_RUNNING;

        private volatile int progress;

        private volatile String message = "";

        private volatile boolean stopped;

        private final SynchroChangesDTO changes = ReefDbBeanFactory.newSynchroChangesDTO();

        private final LinkedHashMap<String, ArrayList<ReefDbBean>> beans = new LinkedHashMap<>();

        private Job(String id, String user, List<String> programCodes, LocalDate startDate, LocalDate endDate) {
            this.id = id;
            this.user = user;
            this.programCodes = programCodes;
            this.startDate = startDate;
            this.endDate = endDate;
        }

        @Override
        public void run() {
            try {
                List<String> codes = data.getPrograms(user).stream().map(ProgramDTO::getCode).filter(programCodes::contains).collect(Collectors.toList());
                List<String> names = data.getTableNames();
                changes.setTables(new ArrayList<>());
                for (int i = 0; i < names.size(); i++) {
                    if (stopped) {
                        status = STATUS_STOPPED;
                        return;
                    }
                    message = "Preparing " + names.get(i).substring(names.get(i).lastIndexOf('.') + 1).replaceAll("DTO$", "");
                    progress = i * 100 / names.size();
                    prepare(names.get(i), codes);
                    Thread.sleep(stepDelay);
                }
                progress = 100;
                status = stopped ? STATUS_STOPPED : STATUS_SUCCESS;
            } catch (Exception e) {
                message = String.valueOf(e.getMessage());
                status = STATUS_FAILED;
            }
        }

        /** Adds the table's beans that go to the user to the change set. */
        private void prepare(String name, List<String> codes) {
            ArrayList<ReefDbBean> selected = new ArrayList<>();
            for (ReefDbBean bean : data.getTable(name)) {
                if (bean instanceof ProgramDTO && !codes.contains(((ProgramDTO) bean).getCode())) {
                    continue;
                }
                if (bean instanceof SurveyDTO && !goes((SurveyDTO) bean, codes)) {
                    continue;
                }
                selected.add(bean);
            }
            if (selected.isEmpty()) {
                return;
            }
            SynchroTableDTO table = ReefDbBeanFactory.newSynchroTableDTO();
            table.setName(name);
            table.setRows(new ArrayList<>());
            for (ReefDbBean bean : selected) {
                SynchroRowDTO row = ReefDbBeanFactory.newSynchroRowDTO();
                row.setPkStr(String.valueOf(bean.getId()));
                row.setName(SynchroServerData.label(bean));
                table.getRows().add(row);
            }
            changes.getTables().add(table);
            beans.put(name, selected);
        }

        private boolean goes(SurveyDTO survey, List<String> codes) {
            return survey.getProgram() != null && codes.contains(survey.getProgram().getCode()) && survey.getDate() != null
                    && (startDate == null || !survey.getDate().isBefore(startDate)) && (endDate == null || !survey.getDate().isAfter(endDate));
        }

        private byte[] state() throws IOException {
            Properties state = new Properties();
            state.setProperty("status", status);
            state.setProperty("progress", String.valueOf(progress));
            state.setProperty("message", message);
            StringWriter text = new StringWriter();
            state.store(text, null);
            return text.toString().getBytes(StandardCharsets.UTF_8);
        }
    }
}
