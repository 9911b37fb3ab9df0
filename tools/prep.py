#!/usr/bin/env python3
"""Readies the local Maven repository for this build; run before `mvn` (README). Idempotent.

1. Installs the build extension in tools/aar-extension (dependency type "aar" -> a jar).
2. Mends the POMs of libraries that import a BOM the registry no longer serves (FIX_BOMS).
3. Lists every dependency (dependency:collect, which downloads no artifact) and, for each one that
   is an AAR (its POM's packaging), has Maven fetch the .aar once, and writes its classes.jar (merged
   with any libs/*.jar inside) as A-V.jar beside it, so Maven can put it on the class path.
Every file comes through Maven and the registries it is set up with.
"""
import io, os, re, subprocess, sys, tempfile, zipfile

ROOT = os.path.dirname(os.path.dirname(os.path.abspath(__file__)))
M2 = os.path.join(os.path.expanduser("~"), ".m2", "repository")
# (group, artifact, version): (BOM version imported, served BOM version of the same compose release line)
FIX_BOMS = {
    ("com.google.maps.android", "maps-compose", "6.4.1"): ("2024.11.00", "2024.12.01"),
}


def path_of(g, a, v, ext):
    return os.path.join(M2, *g.split("."), a, v, f"{a}-{v}.{ext}")


def fetch(artifacts):
    """Has Maven put each (group, artifact, version, type) in the local repository, without its dependencies."""
    if not artifacts:
        return
    deps = "".join(f"<dependency><groupId>{g}</groupId><artifactId>{a}</artifactId><version>{v}</version>"
                   f"<type>{t}</type><exclusions><exclusion><groupId>*</groupId><artifactId>*</artifactId>"
                   "</exclusion></exclusions></dependency>" for g, a, v, t in artifacts)
    tmp = tempfile.mkdtemp()
    with open(os.path.join(tmp, "pom.xml"), "w") as f:
        f.write("<project><modelVersion>4.0.0</modelVersion><groupId>local.build</groupId><artifactId>fetch</artifactId>"
                f"<version>1</version><dependencies>{deps}</dependencies></project>\n")
    subprocess.run(["mvn", "-q", "-B", "org.apache.maven.plugins:maven-dependency-plugin:3.8.1:resolve"],
                   cwd=tmp, check=True)


def install_extension():
    jar = path_of("local.build", "aar-as-jar", "1", "jar")
    os.makedirs(os.path.dirname(jar), exist_ok=True)
    buf = io.BytesIO()
    with zipfile.ZipFile(buf, "w") as z:
        src = os.path.join(ROOT, "tools", "aar-extension")
        for base, _, files in os.walk(src):
            for f in files:
                full = os.path.join(base, f)
                z.write(full, os.path.relpath(full, src))
    with open(jar, "wb") as f:
        f.write(buf.getvalue())
    with open(path_of("local.build", "aar-as-jar", "1", "pom"), "w") as f:
        f.write("<project><modelVersion>4.0.0</modelVersion><groupId>local.build</groupId>"
                "<artifactId>aar-as-jar</artifactId><version>1</version></project>\n")


def fix_boms():
    for (g, a, v), (old, new) in FIX_BOMS.items():
        pom = path_of(g, a, v, "pom")
        if os.path.exists(pom) and f"<version>{new}</version>" in open(pom).read():
            continue
        # Maven stores the POM, then fails to read its model (the BOM it imports isn't served): the
        # error is expected, the file is what counts
        subprocess.run(["mvn", "-q", "-B", "org.apache.maven.plugins:maven-dependency-plugin:3.8.1:get",
                        "-Dtransitive=false", f"-Dartifact={g}:{a}:{v}:pom"], capture_output=True)
        if not os.path.exists(pom):
            sys.exit(f"prep: no POM for {g}:{a}:{v}")
        data = open(pom).read()
        with open(pom, "w") as f:
            f.write(data.replace(f"<version>{old}</version>", f"<version>{new}</version>"))
        for extra in ("_remote.repositories", f"{a}-{v}.pom.sha1"):
            p = os.path.join(os.path.dirname(pom), extra)
            if os.path.exists(p):
                os.remove(p)


def collect():
    out = os.path.join(tempfile.mkdtemp(), "collect.txt")
    subprocess.run(["mvn", "-q", "-B", "org.apache.maven.plugins:maven-dependency-plugin:3.8.1:collect",
                    f"-DoutputFile={out}"], cwd=ROOT, check=True)
    deps = []
    for line in open(out):
        m = re.match(r"\s+([^:\s]+):([^:\s]+):([^:\s]+):(?:[^:\s]+:)?([^:\s]+):(\w+)", line)
        if m:
            deps.append((m.group(1), m.group(2), m.group(4)))
    return deps


def is_aar(g, a, v):
    pom = path_of(g, a, v, "pom")
    return os.path.exists(pom) and re.search(r"<packaging>\s*aar\s*</packaging>", open(pom).read()) is not None


def unpack_aars(deps):
    aars = [(g, a, v) for g, a, v in deps if is_aar(g, a, v)]  # plain jars: Maven fetches them itself
    fetch([(g, a, v, "aar") for g, a, v in aars if not os.path.exists(path_of(g, a, v, "aar"))])
    for g, a, v in aars:
        jar = path_of(g, a, v, "jar")
        aar = path_of(g, a, v, "aar")
        if os.path.exists(jar) or not os.path.exists(aar):
            continue
        with open(aar, "rb") as f:
            data = f.read()
        merged = io.BytesIO()
        names = set()
        with zipfile.ZipFile(io.BytesIO(data)) as z, zipfile.ZipFile(merged, "w", zipfile.ZIP_DEFLATED) as out:
            inner = [n for n in z.namelist() if n == "classes.jar" or (n.startswith("libs/") and n.endswith(".jar"))]
            for n in inner:
                with zipfile.ZipFile(io.BytesIO(z.read(n))) as cj:
                    for e in cj.infolist():
                        if e.filename not in names and not e.is_dir():
                            names.add(e.filename)
                            out.writestr(e.filename, cj.read(e.filename))
        with open(jar, "wb") as f:
            f.write(merged.getvalue())
        for stale in os.listdir(os.path.dirname(jar)):
            if stale.endswith(".lastUpdated"):
                os.remove(os.path.join(os.path.dirname(jar), stale))
        print(f"prep: unpacked {g}:{a}:{v}")


def main():
    install_extension()
    fix_boms()
    unpack_aars(collect())


if __name__ == "__main__":
    main()
