#!/usr/bin/env python3
"""Build step of the libs module: puts the classes of every AAR (classes.jar and libs/*.jar) into this module's
classes, and its res/ folder and manifest into aar-res/<name>/ for the app's resource step. The AARs that still
use android.support (SmartRefreshLayout, uCrop) are jetified first."""
import glob, io, os, shutil, subprocess, sys, zipfile

target = sys.argv[1]
aars = sorted(glob.glob(os.path.join(target, "aars", "*.aar")))
classes = os.path.join(target, "classes")
res_root = os.path.join(target, "aar-res")
stamp = os.path.join(target, "aars.done")
listing = "\n".join(os.path.basename(a) for a in aars)
if os.path.exists(stamp) and open(stamp).read() == listing:
    sys.exit(0)
shutil.rmtree(classes, ignore_errors=True)

jetified = os.path.join(target, "jetified")
os.makedirs(jetified, exist_ok=True)
support = [a for a in aars if os.path.basename(a).startswith(("refresh-", "ucrop-"))]
if support:
    cp = os.pathsep.join(glob.glob(os.path.join(target, "jetifier", "*.jar")))
    args = []
    for a in support:
        args += [a, os.path.join(jetified, os.path.basename(a))]
    jetify = os.path.join(os.path.dirname(os.path.abspath(__file__)), "Jetify.java")
    subprocess.run(["java", "-cp", cp, jetify] + args, check=True)
    aars = [os.path.join(jetified, os.path.basename(a)) if a in support else a for a in aars]

def unjar(data):
    with zipfile.ZipFile(io.BytesIO(data)) as jar:
        for name in jar.namelist():
            if name.endswith("/") or name.startswith("META-INF/") and not (
                    name.startswith("META-INF/services/") or name.endswith(".kotlin_module")):
                continue
            out = os.path.join(classes, name)
            os.makedirs(os.path.dirname(out), exist_ok=True)
            with open(out, "wb") as f:
                f.write(jar.read(name))

shutil.rmtree(res_root, ignore_errors=True)
for aar in aars:
    name = os.path.basename(aar)[:-4]
    with zipfile.ZipFile(aar) as z:
        for entry in z.namelist():
            if entry == "classes.jar" or entry.startswith("libs/") and entry.endswith(".jar"):
                unjar(z.read(entry))
            elif entry.startswith("res/") and not entry.endswith("/") or entry == "AndroidManifest.xml":
                out = os.path.join(res_root, name, entry)
                os.makedirs(os.path.dirname(out), exist_ok=True)
                with open(out, "wb") as f:
                    f.write(z.read(entry))
with open(stamp, "w") as f:
    f.write(listing)
