#!/usr/bin/env python3
"""Resource step of the app build (Debian's aapt 10 against API 29's framework-res.apk).

1. Copies the res/ folders of the AARs (from the libs module) with the rewrites aapt 10 needs to read them:
   <id> tags, <macro>s, format= on android: attrs in styleables, forward @id/ references, percent dimens,
   folders past API 29, and framework attrs that API 29 lacks.
2. Turns the hand-written R.java into values/public.xml, so each resource that src/main/res defines keeps
   the id that R.java gives it.
3. Runs aapt: the R classes of the app, com.welmetix and every library package, and the resource APK.
4. Writes Robolectric's test_config.properties (the APK, the manifest and the package)."""
import glob, os, re, shutil, subprocess, sys

root, libs_res, target = sys.argv[1], sys.argv[2], sys.argv[3]
framework = "/usr/share/android-framework-res/framework-res.apk"
app_res = os.path.join(root, "src", "main", "res")
manifest = os.path.join(root, "src", "main", "AndroidManifest.xml")
hand_r = os.path.join(root, "src", "main", "java", "com", "teltavia", "leadscloud", "R.java")
out_res = os.path.join(target, "lib-res")
gen_res = os.path.join(target, "gen-res")
gen_java = os.path.join(target, "generated-sources", "r")
apk = os.path.join(target, "resources.ap_")
own_packages = ["com.welmetix"]


def read(p):
    with open(p, encoding="utf-8") as f:
        return f.read()


def write(p, s):
    os.makedirs(os.path.dirname(p), exist_ok=True)
    with open(p, "w", encoding="utf-8") as f:
        f.write(s)


dump = subprocess.run(["aapt", "d", "resources", framework], capture_output=True, text=True, check=True).stdout
framework_attrs = set(re.findall(r"spec resource 0x\w+ android:attr/(\w+):", dump))

# 1. library resources
shutil.rmtree(out_res, ignore_errors=True)
libs = sorted(d for d in glob.glob(os.path.join(libs_res, "*")) if os.path.isdir(os.path.join(d, "res")))
macros = {}
for lib in libs:
    for p in glob.glob(os.path.join(lib, "res", "values*", "*.xml")):
        for name, value in re.findall(r'<macro name="([^"]+)">(.*?)</macro>', read(p), re.S):
            macros[name] = value.strip()


def expand(s):
    while "@macro/" in s:
        s = re.sub(r"@macro/([\w.]+)", lambda m: macros[m.group(1)], s)
    return s


def unknown_android_attr(name):
    return name not in framework_attrs


packages = []
for lib in libs:
    packages.append(re.search(r'package="([^"]+)"', read(os.path.join(lib, "AndroidManifest.xml"))).group(1))
    name = os.path.basename(lib)
    for p in glob.glob(os.path.join(lib, "res", "*", "*")):
        folder = os.path.basename(os.path.dirname(p))
        api = re.search(r"-v(\d+)$", folder)
        if api and int(api.group(1)) > 29:
            continue
        dest = os.path.join(out_res, name, folder, os.path.basename(p))
        if not p.endswith(".xml"):
            os.makedirs(os.path.dirname(dest), exist_ok=True)
            shutil.copyfile(p, dest)
            continue
        s = read(p)
        if folder.startswith("values"):
            s = re.sub(r"<id name=", '<item type="id" name=', s)
            s = re.sub(r"\s*<macro name=.*?</macro>", "", s, flags=re.S)
            s = re.sub(r'<attr format="[^"]*" name="android:', '<attr name="android:', s)
            s = re.sub(r'(<attr name="android:\w+")\s+format="[^"]*"', r"\1", s)
            s = re.sub(r'<dimen name="([^"]+)">([^<]*%)</dimen>', r'<item type="dimen" name="\1">\2</item>', s)
            # a styleable's framework attr that API 29 lacks becomes an app attr android_X, so the field
            # Styleable_android_X that the library code reads stays in R (it never holds a value; the one
            # such attr, lStar, is a float)
            s = re.sub(r'<attr name="android:(\w+)"\s*/>',
                       lambda m: '<attr name="android_%s" format="float" />' % m.group(1) if unknown_android_attr(m.group(1))
                       else m.group(0), s)
            s = re.sub(r'\s*<item name="android:(\w+)">.*?</item>',
                       lambda m: "" if unknown_android_attr(m.group(1)) else m.group(0), s, flags=re.S)
        else:
            s = s.replace('="@id/', '="@+id/')
            s = re.sub(r'\s+android:(\w+)="[^"]*"',
                       lambda m: "" if unknown_android_attr(m.group(1)) else m.group(0), s)
        write(dest, expand(s))

# 2. public.xml from the hand-written R.java, for the resources that src/main/res defines
ids = {}
kind = None
for line in read(hand_r).splitlines():
    m = re.match(r"\s*public static final class (\w+)", line)
    if m:
        kind = m.group(1)
        continue
    m = re.match(r"\s*public static int (\w+)\s*=\s*(0x[0-9a-fA-F]+|\d+);", line)
    if m and kind != "styleable":
        ids[(kind, m.group(1))] = int(m.group(2), 0)

defined = {}
for p in glob.glob(os.path.join(app_res, "*", "*")):
    folder = os.path.basename(os.path.dirname(p)).split("-")[0]
    if folder != "values":
        defined[(folder, os.path.basename(p).split(".")[0])] = os.path.basename(p).split(".")[0]
    if not p.endswith(".xml"):
        continue
    s = read(p)
    for n in re.findall(r'@\+id/([\w.]+)', s):
        defined[("id", n)] = n
    if folder == "values":
        for tag, n in re.findall(r'<(string|color|dimen|style|attr|array|string-array|integer-array|bool|integer)'
                                 r'\s[^>]*?name="([^"]+)"', s):
            if not n.startswith("android:"):
                defined[({"string-array": "array", "integer-array": "array"}.get(tag, tag), n.replace(".", "_"))] = n
        for t, n in re.findall(r'<item\s+type="(\w+)"\s+name="([^"]+)"', s) + \
                [(t, n) for n, t in re.findall(r'<item\s+name="([^"]+)"\s+type="(\w+)"', s)]:
            defined[(t, n)] = n
# aapt 10 insists that attr is the package's first type (0x7f01), which R.java gives to anim: attrs and anims
# take the ids aapt gives them.
public = "".join('  <public type="%s" name="%s" id="0x%08x" />\n' % (k[0], defined[k], v)
                 for k, v in sorted(ids.items(), key=lambda kv: kv[1]) if k in defined and k[0] not in ("attr", "anim"))
shutil.rmtree(gen_res, ignore_errors=True)
shutil.copytree(app_res, gen_res)
write(os.path.join(gen_res, "values", "public.xml"), "<resources>\n" + public + "</resources>\n")

# 3. aapt
shutil.rmtree(gen_java, ignore_errors=True)
os.makedirs(gen_java)
cmd = ["aapt", "package", "-f", "-m", "--auto-add-overlay", "--no-version-vectors", "--non-constant-id",
       "-M", manifest, "-I", framework, "-J", gen_java, "-F", apk,
       "--extra-packages", ":".join(own_packages + sorted(set(packages)))]
for d in [gen_res] + sorted(glob.glob(os.path.join(out_res, "*"))):
    if os.path.isdir(d):
        cmd += ["-S", d]
if os.path.isdir(os.path.join(root, "src", "main", "assets")):
    cmd += ["-A", os.path.join(root, "src", "main", "assets")]
subprocess.run(cmd, check=True)

# 4. Robolectric's view of the built app
write(os.path.join(target, "test-classes", "com", "android", "tools", "test_config.properties"),
      "android_merged_manifest=%s\nandroid_resource_apk=%s\nandroid_custom_package=com.teltavia.leadscloud\n"
      % (manifest, apk))
