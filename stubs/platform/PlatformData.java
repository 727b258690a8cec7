/*
 * load() reads key=value lines, splits each key into a kind and a code at its first dot, and
 * splits each value at '|'. Server, account, dep, dev and chn lines fill the fields in file order,
 * and lines of any other kind are skipped. Platform then looks entries up by code with dev, chn
 * and chns, and finds the top of the department tree with root.
 */
package stubs.platform;

import java.io.BufferedReader;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Stand-in for the video platform server's data: its address, the accounts, the department tree,
 * the devices and their channels, read from a plain text file (format in platform.properties).
 * -Dplatform.data=PATH names a file; without it the class-path resource
 * stubs/platform/platform.properties is read.
 */
class PlatformData {

	static class Dep {
		String code, name, parent;
	}

	static class Dev {
		String code, name, dep, callNum;
		int type, status;
	}

	static class Chn {
		String code, name, dev;
		int unit, status;
		long rights;
	}

	String ip = "";
	int port;
	/** user → password, in file order */
	final Map<String, String> accounts = new LinkedHashMap<String, String>();
	final List<Dep> deps = new ArrayList<Dep>();
	final List<Dev> devs = new ArrayList<Dev>();
	final List<Chn> chns = new ArrayList<Chn>();

	static PlatformData load() {
		String path = System.getProperty("platform.data");
		try (InputStream in = path != null ? new FileInputStream(path)
				: PlatformData.class.getClassLoader().getResourceAsStream("stubs/platform/platform.properties")) {
			if (in == null) {
				throw new IllegalStateException("stubs/platform/platform.properties not on the class path");
			}
			PlatformData d = new PlatformData();
			BufferedReader r = new BufferedReader(new InputStreamReader(in, StandardCharsets.UTF_8));
			for (String line; (line = r.readLine()) != null;) {
				line = line.trim();
				int eq = line.indexOf('=');
				if (line.isEmpty() || line.startsWith("#") || eq < 0) {
					continue;
				}
				String key = line.substring(0, eq).trim();
				String[] f = line.substring(eq + 1).split("\\|", -1);
				String kind = key.contains(".") ? key.substring(0, key.indexOf('.')) : key;
				String code = key.substring(kind.length() + (key.contains(".") ? 1 : 0));
				if (kind.equals("server")) {
					int colon = f[0].lastIndexOf(':');
					d.ip = f[0].substring(0, colon).trim();
					d.port = Integer.parseInt(f[0].substring(colon + 1).trim());
				} else if (kind.equals("account")) {
					d.accounts.put(code, f[0].trim());
				} else if (kind.equals("dep")) {
					Dep dep = new Dep();
					dep.code = code;
					dep.name = f[0].trim();
					dep.parent = f.length > 1 ? f[1].trim() : "";
					d.deps.add(dep);
				} else if (kind.equals("dev")) {
					Dev dev = new Dev();
					dev.code = code;
					dev.name = f[0].trim();
					dev.type = Integer.parseInt(f[1].trim());
					dev.dep = f[2].trim();
					dev.callNum = f[3].trim();
					dev.status = Integer.parseInt(f[4].trim());
					d.devs.add(dev);
				} else if (kind.equals("chn")) {
					Chn chn = new Chn();
					chn.code = code;
					chn.name = f[0].trim();
					chn.dev = f[1].trim();
					chn.unit = Integer.parseInt(f[2].trim());
					chn.status = Integer.parseInt(f[3].trim());
					chn.rights = Long.decode(f[4].trim());
					d.chns.add(chn);
				}
			}
			return d;
		} catch (IOException e) {
			throw new IllegalStateException("cannot read the platform data " + (path != null ? path : ""), e);
		}
	}

	Dep root() {
		for (Dep dep : deps) {
			if (dep.parent.isEmpty()) {
				return dep;
			}
		}
		return null;
	}

	Dev dev(String code) {
		for (Dev dev : devs) {
			if (dev.code.equals(code)) {
				return dev;
			}
		}
		return null;
	}

	Chn chn(String code) {
		for (Chn chn : chns) {
			if (chn.code.equals(code)) {
				return chn;
			}
		}
		return null;
	}

	/** The device's channels of one unit type, in file order. */
	List<Chn> chns(String devCode, int unit) {
		List<Chn> list = new ArrayList<Chn>();
		for (Chn chn : chns) {
			if (chn.dev.equals(devCode) && chn.unit == unit) {
				list.add(chn);
			}
		}
		return list;
	}
}
