#!/usr/bin/env python3
"""Build step run by Maven (pom.xml, phase initialize): generate.py TARGET_DIR -classpath CP

1. target/gen/src: src/main/java less the files named in tools/excluded-sources.txt (symbolic links);
   target/gen/kapt-src: the same less what kapt can't analyse.
2. The libraries' resources: each AAR on the class path (kept beside its jar by tools/prep.py) is
   unpacked once and rewritten where Debian's aapt (v1) can't read it.
3. aapt links src/main/AndroidManifest.xml, src/main/res, src/main/assets and the libraries'
   resources into target/gen/resources.ap_ and the app's R.java; each library's R class is written
   from its own R.txt with the ids of the merged one.
4. Robolectric's test_config.properties, pointing at the manifest and the resource apk.
"""
import fnmatch, glob, hashlib, os, re, shutil, subprocess, sys, zipfile

ROOT = os.path.dirname(os.path.dirname(os.path.abspath(__file__)))
APP_PACKAGE = "com.calralix.myhome.rent"
FRAMEWORK = "/usr/share/android-framework-res/framework-res.apk"
FIXES = 3  # bump when the rewriting of library resources changes


def excluded_patterns():
    pats = []
    for line in open(os.path.join(ROOT, "tools", "excluded-sources.txt"), encoding="utf-8"):
        line = line.split("#", 1)[0].strip()
        if line:
            pats.append(line)
    return pats


# kapt (K1 analysis) crashes on the decompiled Compose lambda holders; they hold nothing Hilt reads.
KAPT_SKIPPED = "*/ComposableSingletons*"


def filtered_sources(gen):
    src = os.path.join(ROOT, "src", "main", "java")
    out = os.path.join(gen, "src")
    kapt = os.path.join(gen, "kapt-src")
    shutil.rmtree(out, ignore_errors=True)
    shutil.rmtree(kapt, ignore_errors=True)
    pats = excluded_patterns()
    exact = {p for p in pats if not any(c in p for c in "*?[")}
    globs = [p for p in pats if p not in exact]
    kept = 0
    for base, _, files in os.walk(src):
        for f in files:
            rel = os.path.relpath(os.path.join(base, f), src)
            if rel in exact or any(fnmatch.fnmatch(rel, g) for g in globs):
                continue
            for tree in (out, kapt):
                if tree == kapt and fnmatch.fnmatch(rel, KAPT_SKIPPED):
                    continue
                dst = os.path.join(tree, rel)
                os.makedirs(os.path.dirname(dst), exist_ok=True)
                os.symlink(os.path.join(base, f), dst)
            kept += 1
    print(f"generate: {kept} source files in the build")


# --- library resources -------------------------------------------------------------------------

MACRO = re.compile(r'<macro name="([^"]+)">([^<]*)</macro>')


def fix_values(text, macros):
    text = re.sub(r'<macro name="[^"]+">[^<]*</macro>\s*', "", text)
    text = re.sub(r'@macro/([A-Za-z0-9_.]+)', lambda m: macros.get(m.group(1), m.group(0)), text)
    text = re.sub(r'<id name="([^"]+)"\s*/>', r'<item type="id" name="\1"/>', text)
    text = re.sub(r'<id name="([^"]+)">\s*</id>', r'<item type="id" name="\1"/>', text)
    text = re.sub(r'<dimen name="([^"]+)">([0-9.]+%)</dimen>', r'<item type="dimen" name="\1" format="fraction">\2</item>', text)
    # styleables: no format on android: attrs, no attr twice in one styleable
    def styleable(m):
        seen, out = set(), []
        for line in m.group(0).split("\n"):
            am = re.search(r'<attr\b[^>]*\bname="([^"]+)"', line)
            if am:
                name = am.group(1)
                if name in seen and "/>" in line:
                    continue
                seen.add(name)
                if name.startswith("android:"):
                    line = re.sub(r'\s+format="[^"]*"', "", line)
            out.append(line)
        return "\n".join(out)
    text = re.sub(r'<declare-styleable[^>]*>.*?</declare-styleable>', styleable, text, flags=re.S)
    text = re.sub(r'\s+android:lStar="[^"]*"', "", text)
    text = re.sub(r'<item name="android:lStar">[^<]*</item>', "", text)
    text = re.sub(r'<attr name="android:lStar"\s*/>', "", text)
    return text


def fix_xml(text):
    text = re.sub(r'"@id/', '"@+id/', text)
    text = re.sub(r'\s+android:lStar="[^"]*"', "", text)
    text = re.sub(r'@macro/[A-Za-z0-9_.]+', "@null", text)
    return text


def unpack_aar(aar, dest):
    stamp = os.path.join(dest, ".stamp")
    key = f"{os.path.getsize(aar)}-{os.path.getmtime(aar)}-{FIXES}"
    if os.path.exists(stamp) and open(stamp).read() == key:
        return
    shutil.rmtree(dest, ignore_errors=True)
    os.makedirs(dest)
    with zipfile.ZipFile(aar) as z:
        names = z.namelist()
        macros = {}
        for n in names:
            if n.startswith("res/values") and n.endswith(".xml"):
                for m in MACRO.finditer(z.read(n).decode("utf-8")):
                    macros[m.group(1)] = m.group(2).strip()
        for n in names:
            if n in ("AndroidManifest.xml", "R.txt"):
                with open(os.path.join(dest, n), "wb") as f:
                    f.write(z.read(n))
                continue
            if not n.startswith("res/") or n.endswith("/"):
                continue
            folder = n.split("/")[1]
            if re.search(r"-v(3[0-9]|[4-9][0-9])\b", folder):
                continue
            data = z.read(n)
            if n.endswith(".xml"):
                text = data.decode("utf-8")
                text = fix_values(text, macros) if folder.startswith("values") else fix_xml(text)
                data = text.encode("utf-8")
            path = os.path.join(dest, n)
            os.makedirs(os.path.dirname(path), exist_ok=True)
            with open(path, "wb") as f:
                f.write(data)
    with open(stamp, "w") as f:
        f.write(key)


def libraries(classpath, gen):
    libs = []
    for jar in classpath.split(os.pathsep):
        aar = jar[:-4] + ".aar" if jar.endswith(".jar") else None
        if not aar or not os.path.exists(aar):
            continue
        dest = os.path.join(gen, "aar", os.path.basename(aar)[:-4])
        unpack_aar(aar, dest)
        manifest = open(os.path.join(dest, "AndroidManifest.xml"), encoding="utf-8").read()
        package = re.search(r'package="([^"]+)"', manifest).group(1)
        libs.append((dest, package))
    return libs


# --- R classes ------------------------------------------------------------------------------------

def read_symbols(path):
    syms = {}
    for line in open(path, encoding="utf-8"):
        parts = line.rstrip("\n").split(" ", 3)
        if len(parts) == 4:
            syms[(parts[1], parts[2])] = (parts[0], parts[3])
    return syms


def write_r(path, package, entries, final):
    by_type = {}
    for (rtype, name), (jtype, value) in sorted(entries.items()):
        by_type.setdefault(rtype, []).append((jtype, name, value))
    mod = "public static final" if final else "public static"
    lines = [f"package {package};", "", "public final class R {"]
    for rtype in sorted(by_type):
        lines.append(f"  public static final class {rtype} {{")
        for jtype, name, value in by_type[rtype]:
            if jtype == "int[]":
                value = "{ " + value.strip("{} ") + " }"
            lines.append(f"    {mod} {jtype} {name} = {value};")
        lines.append("  }")
    lines.append("}")
    os.makedirs(os.path.dirname(path), exist_ok=True)
    with open(path, "w", encoding="utf-8") as f:
        f.write("\n".join(lines) + "\n")


def resources(gen, libs):
    res = os.path.join(ROOT, "src", "main", "res")
    manifest = os.path.join(ROOT, "src", "main", "AndroidManifest.xml")
    assets = os.path.join(ROOT, "src", "main", "assets")
    rdir = os.path.join(gen, "r")
    work = os.path.join(gen, "aapt")
    inputs = [manifest] + sorted(glob.glob(os.path.join(res, "**", "*"), recursive=True)) \
        + sorted(glob.glob(os.path.join(assets, "**", "*"), recursive=True)) + [d for d, _ in libs]
    digest = hashlib.sha1()
    for p in inputs:
        digest.update(p.encode())
        if os.path.isfile(p):
            digest.update(str(os.path.getmtime(p)).encode())
    digest = digest.hexdigest()
    stamp = os.path.join(gen, "resources.stamp")
    if os.path.exists(stamp) and open(stamp).read() == digest and os.path.exists(rdir):
        return
    shutil.rmtree(work, ignore_errors=True)
    shutil.rmtree(rdir, ignore_errors=True)
    os.makedirs(work)
    cmd = ["aapt", "package", "-f", "-m", "--auto-add-overlay", "--no-version-vectors",
           "-M", manifest, "-I", FRAMEWORK, "-J", work, "--output-text-symbols", work,
           "-F", os.path.join(gen, "resources.ap_")]
    if os.path.isdir(res):
        cmd += ["-S", res]
    for d, _ in libs:
        if os.path.isdir(os.path.join(d, "res")):
            cmd += ["-S", os.path.join(d, "res")]
    if os.path.isdir(assets):
        cmd += ["-A", assets]
    result = subprocess.run(cmd, capture_output=True, text=True)
    if result.returncode != 0:
        sys.stderr.write(result.stderr)
        sys.exit("generate: aapt failed")
    merged = read_symbols(os.path.join(work, "R.txt"))
    # lStar is dropped for aapt v1; libraries still read its index (BUILD-FACTS.md)
    if ("styleable", "ColorStateListItem_lStar") in merged:
        merged[("styleable", "ColorStateListItem_android_lStar")] = merged[("styleable", "ColorStateListItem_lStar")]
    write_r(os.path.join(rdir, *APP_PACKAGE.split("."), "R.java"), APP_PACKAGE, merged, True)
    per_package = {}
    for d, package in libs:
        if package != APP_PACKAGE and os.path.exists(os.path.join(d, "R.txt")):
            own = read_symbols(os.path.join(d, "R.txt"))
            per_package.setdefault(package, {}).update({k: merged[k] for k in own if k in merged})
    for package, entries in per_package.items():
        write_r(os.path.join(rdir, *package.split("."), "R.java"), package, entries, False)
    with open(stamp, "w") as f:
        f.write(digest)
    print(f"generate: aapt linked {len(libs)} libraries; {len(merged)} resource symbols")


def test_config(gen):
    out = os.path.join(gen, "test-resources", "com", "android", "tools")
    os.makedirs(out, exist_ok=True)
    with open(os.path.join(out, "test_config.properties"), "w") as f:
        f.write(f"android_merged_manifest={os.path.join(ROOT, 'src', 'main', 'AndroidManifest.xml')}\n")
        f.write(f"android_resource_apk={os.path.join(gen, 'resources.ap_')}\n")
        f.write(f"android_custom_package={APP_PACKAGE}\n")


def main():
    target = sys.argv[1]
    classpath = sys.argv[sys.argv.index("-classpath") + 1]
    gen = os.path.join(target, "gen")
    os.makedirs(gen, exist_ok=True)
    filtered_sources(gen)
    resources(gen, libraries(classpath, gen))
    test_config(gen)


if __name__ == "__main__":
    main()
