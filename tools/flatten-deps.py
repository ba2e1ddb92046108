#!/usr/bin/env python3
"""Flatten an Android app's Maven dependencies (AARs and jars) into one explicit list.

Why: many androidx/Google POMs name their AAR dependencies without <type>aar</type>,
so Maven looks for a .jar that does not exist. Maven also mediates versions by
"nearest wins" where Gradle (which these POMs were made for) takes the highest.
This tool computes the closure itself (highest version wins, pins respected),
reads each artifact's real packaging from its POM, and rewrites the block between
  <!-- BEGIN flattened -->  and  <!-- END flattened -->
in pom.xml with one <dependency> per artifact, each with a *:* exclusion.

deps.txt lines (anything after # is a comment):
  g:a:v            main root (its version is pinned)
  test g:a:v       test-only root (pinned)
  pin g:a:v        pin the version of a transitive artifact
  skip g:a         leave this artifact (and what only it brings) out
  type g:a T       force the type (aar or jar) when the POM's packaging lies
Usage: python3 tools/flatten-deps.py [deps.txt] [pom.xml]
Needs mvn (uses maven-dependency-plugin 3.8.1 tree -Dverbose, which only collects POMs).
"""
import os, re, subprocess, sys, tempfile

M2 = os.path.expanduser(os.environ.get("M2_REPO", "~/.m2/repository"))
DEP_PLUGIN = "org.apache.maven.plugins:maven-dependency-plugin:3.8.1:tree"

def vkey(v):
    """Rough Maven version order: numeric prefix, then alpha < beta < rc < snapshot < release."""
    m = re.match(r"^([0-9.]*)(.*)$", v)
    nums = [int(x) for x in m.group(1).split(".") if x.isdigit()]
    nums = (nums + [0] * 8)[:8]
    q = m.group(2).lstrip("-.").lower()
    rank = 6
    for word, r in (("alpha", 1), ("beta", 2), ("milestone", 3), ("rc", 4), ("cr", 4), ("snapshot", 5)):
        if q.startswith(word):
            rank = r; break
    qn = [int(x) for x in re.findall(r"\d+", q)][:1] or [0]
    return (nums, rank, qn)

def read_deps(path):
    roots, test_roots, pins, skips, types = {}, {}, {}, set(), {}
    for line in open(path):
        line = line.split("#", 1)[0].strip()
        if not line:
            continue
        parts = line.split()
        kind = parts[0] if parts[0] in ("test", "pin", "skip", "type") else "main"
        args = parts[1:] if kind != "main" else parts
        if kind == "skip":
            skips.add(args[0]); continue
        if kind == "type":
            types[args[0]] = args[1]; continue
        g, a, v = args[0].split(":")
        ga = g + ":" + a
        {"main": roots, "test": test_roots, "pin": pins}[kind][ga] = v
    return roots, test_roots, pins, skips, types

def run_tree(declared, skips, workdir):
    excl = "".join(f"<exclusion><groupId>{s.split(':')[0]}</groupId><artifactId>{s.split(':')[1]}</artifactId></exclusion>" for s in sorted(skips))
    deps = "".join(
        f"<dependency><groupId>{ga.split(':')[0]}</groupId><artifactId>{ga.split(':')[1]}</artifactId>"
        f"<version>{v}</version><type>pom</type><exclusions>{excl}</exclusions></dependency>\n"
        for ga, v in sorted(declared.items()))
    pom = ('<project xmlns="http://maven.apache.org/POM/4.0.0"><modelVersion>4.0.0</modelVersion>'
           '<groupId>flatten</groupId><artifactId>flatten</artifactId><version>1</version>'
           f'<dependencies>\n{deps}</dependencies></project>\n')
    with open(os.path.join(workdir, "pom.xml"), "w") as f:
        f.write(pom)
    out = os.path.join(workdir, "tree.txt")
    r = subprocess.run(["mvn", "-B", "-q", "-f", os.path.join(workdir, "pom.xml"), DEP_PLUGIN,
                        "-Dverbose", "-DoutputFile=" + out], capture_output=True, text=True)
    if r.returncode != 0:
        sys.stderr.write(r.stdout + r.stderr)
        sys.exit("mvn dependency:tree failed")
    return open(out).read().splitlines()

def parse_tree(lines):
    """Return edges {(ga, v): [(child_ga, child_v, scope)]} for every expanded node."""
    edges, stack = {}, []
    for line in lines[1:]:
        m = re.match(r"^([| +\\-]*)(\(?)(\S+)(.*)$", line)
        if not m:
            continue
        depth = len(m.group(1)) // 3
        coords = m.group(3).split(":")
        omitted = m.group(2) == "("
        g, a = coords[0], coords[1]
        v, scope = (coords[3], coords[4]) if len(coords) == 5 else (coords[4], coords[5])
        node = (g + ":" + a, v)
        del stack[depth - 1:]
        if depth > 1:
            edges.setdefault(stack[-1], []).append((node[0], v, scope))
        if not omitted:
            edges.setdefault(node, [])
        stack.append(node if not omitted else None)
    return edges

def closure(roots, pins, skips, workdir):
    fixed = dict(pins); fixed.update(roots)
    declared = dict(roots)
    edges = {}
    for rnd in range(1, 30):
        edges.update({k: v for k, v in parse_tree(run_tree(declared, skips, workdir)).items()
                      if k not in edges or v})
        # fixpoint of "highest requested version among reachable parents wins"
        vers = dict(roots)
        missing = set()
        for _ in range(100):
            req = {}
            for ga, v in vers.items():
                if (ga, v) not in edges:
                    missing.add((ga, v)); continue
                for cga, cv, scope in edges[(ga, v)]:
                    if cga in skips or scope in ("test", "provided", "system"):
                        continue
                    req.setdefault(cga, []).append(cv)
            new = dict(roots)
            for ga, vs in req.items():
                if ga not in new:
                    new[ga] = fixed.get(ga) or max(vs, key=vkey)
            if new == vers:
                break
            vers = new
        missing = {(ga, v) for ga, v in vers.items() if (ga, v) not in edges}
        print(f"round {rnd}: {len(vers)} artifacts, {len(missing)} not yet expanded", file=sys.stderr)
        if not missing and vers == declared:
            return vers, edges
        declared = vers
    sys.exit("no fixpoint")

def packaging(ga, v, types):
    if ga in types:
        return types[ga]
    g, a = ga.split(":")
    pom = os.path.join(M2, g.replace(".", "/"), a, v, f"{a}-{v}.pom")
    try:
        txt = open(pom, encoding="utf-8", errors="replace").read()
    except OSError:
        return "jar"
    txt = re.sub(r"<parent>.*?</parent>", "", txt, flags=re.S)
    txt = re.sub(r"<dependencies>.*?</dependencies>", "", txt, flags=re.S)
    m = re.search(r"<packaging>\s*([^<\s]+)\s*</packaging>", txt)
    p = m.group(1) if m else "jar"
    return {"bundle": "jar", "aar": "aar", "pom": "pom"}.get(p, "jar")

def main():
    deps_txt = sys.argv[1] if len(sys.argv) > 1 else "deps.txt"
    pom_xml = sys.argv[2] if len(sys.argv) > 2 else "pom.xml"
    roots, test_roots, pins, skips, types = read_deps(deps_txt)
    work = tempfile.mkdtemp(prefix="flatten-")
    all_roots = dict(test_roots); all_roots.update(roots)
    all_set, edges = closure(all_roots, pins, skips, work)
    # main scope = what the main roots reach with the final versions; the rest is test scope
    main_set, todo = set(), list(roots)
    while todo:
        ga = todo.pop()
        if ga in main_set:
            continue
        main_set.add(ga)
        for cga, cv, scope in edges.get((ga, all_set[ga]), []):
            if cga in all_set and cga not in skips and scope not in ("test", "provided", "system"):
                todo.append(cga)
    out = []
    for ga in sorted(all_set, key=lambda x: (x not in main_set, x)):
        v = all_set[ga]
        t = packaging(ga, v, types)
        if t == "pom":
            continue
        g, a = ga.split(":")
        lines = [f"<groupId>{g}</groupId>", f"<artifactId>{a}</artifactId>", f"<version>{v}</version>"]
        if t != "jar":
            lines.append(f"<type>{t}</type>")
        if ga not in main_set:
            lines.append("<scope>test</scope>")
        lines.append("<exclusions><exclusion><groupId>*</groupId><artifactId>*</artifactId></exclusion></exclusions>")
        out.append("    <dependency>" + "".join(lines) + "</dependency>")
    block = "\n".join(out)
    pom = open(pom_xml).read()
    new, n = re.subn(r"(<!-- BEGIN flattened[^>]*-->).*?(\n[ \t]*<!-- END flattened)",
                     lambda m: m.group(1) + "\n" + block + m.group(2), pom, flags=re.S)
    if n != 1:
        sys.exit("markers <!-- BEGIN flattened --> / <!-- END flattened --> not found in " + pom_xml)
    open(pom_xml, "w").write(new)
    print(f"{len(out)} dependencies written to {pom_xml} "
          f"({sum(1 for l in out if '<type>aar' in l)} AARs, {sum(1 for l in out if 'test</scope>' in l)} test-only)",
          file=sys.stderr)

if __name__ == "__main__":
    main()
