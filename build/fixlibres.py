"""Build step helper: adapts an AAR's res/ (extracted under the build folder) to Debian's aapt1:
ids declared with the <id> tag, forward @id references, an attribute named twice in one styleable and a format given to
an android: attribute
are accepted by later tools only."""
import os, re, sys

for root, _, files in os.walk(sys.argv[1]):
    for name in files:
        if not name.endswith(".xml"):
            continue
        path = os.path.join(root, name)
        text = open(path, encoding="utf-8").read()
        new = text
        if "/values" in root:
            new = re.sub(r"<id name=", '<item type="id" name=', new)
            def dedupe(m):
                seen = set()
                def keep(a):
                    if a.group(1) in seen:
                        return ""
                    seen.add(a.group(1))
                    return a.group(0)
                return re.sub(r'<attr name="([^"]+)"(?:\s*/>|[^>]*>.*?</attr>)', keep, m.group(0), flags=re.S)
            new = re.sub(r"<declare-styleable.*?</declare-styleable>", dedupe, new, flags=re.S)
            new = re.sub(r'<attr format="[^"]*" name="android:', '<attr name="android:', new)
        else:
            new = new.replace('"@id/', '"@+id/')
        if new != text:
            open(path, "w", encoding="utf-8").write(new)
