# Build step: writes an R class for each AAR library, holding that library's R.txt symbols with the app's resource values.
import os, re, sys

app_r, out, libs = sys.argv[1], sys.argv[2], sys.argv[3:]
values = {}
for line in open(app_r):
    kind, typ, name, val = line.rstrip("\n").split(" ", 3)
    values[(typ, name)] = (kind, val)

for lib in libs:
    manifest = open(os.path.join(lib, "AndroidManifest.xml")).read()
    pkg = re.search(r'package="([^"]+)"', manifest).group(1)
    types = {}
    for line in open(os.path.join(lib, "R.txt")):
        parts = line.rstrip("\n").split(" ", 3)
        if len(parts) < 4 or (parts[1], parts[2]) not in values:
            continue
        kind, val = values[(parts[1], parts[2])]
        types.setdefault(parts[1], []).append((kind, parts[2], val))
    path = os.path.join(out, *pkg.split("."))
    os.makedirs(path, exist_ok=True)
    with open(os.path.join(path, "R.java"), "w") as f:
        f.write("package %s;\npublic final class R {\n" % pkg)
        for typ, fields in types.items():
            f.write("  public static final class %s {\n" % typ)
            for kind, name, val in fields:
                jtype = "int[]" if kind == "int[]" else "int"
                if kind == "int[]":
                    val = "new int[]" + val
                f.write("    public static %s %s = %s;\n" % (jtype, name, val))
            f.write("  }\n")
        f.write("}\n")
